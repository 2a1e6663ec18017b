/*
 * Draws the source image into an output bitmap whose bottom edge is cut to a downward arc, then
 * tints it gray. The Glide transformation takes a pooled bitmap of the requested size and the
 * source's config, and hands both to the private drawer. The drawer reuses one path, two rects and
 * one paint, and resets them on each call.
 */
package app.image.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

import bitmap.BitmapDrawer
import bitmap.bitmapConfig
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import transformation.DrawerTransformation

/**
 * 底部裁切成弧形的图形
 */
class ArcCropTransformation : DrawerTransformation(
    ArcCropDrawer()
) {

    override fun transform(
        context: Context,
        pool: BitmapPool,
        source: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // The output size comes from outWidth and outHeight, not from the source; the source is
        // scaled to fill it.
        val bitmap = pool.get(
            outWidth, outHeight,
            bitmapConfig(source)
        )
        return drawer.transform(source, bitmap)
    }


    private class ArcCropDrawer : BitmapDrawer() {

        override fun getId(): String {
            return this.javaClass.simpleName
        }

        private val path = Path()

        private val sourceRect = Rect()
        private val destRect = Rect()
        private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
        }


        override fun transform(source: Bitmap, destination: Bitmap): Bitmap {
            sourceRect.set(0, 0, source.width, source.height)
            destRect.set(0, 0, destination.width, destination.height)
            path.reset()

            val w = destination.width * 1f
            val h = destination.height * 1f

            // Both sides stop at h - d*h and the quad curve bends toward the bottom centre: for h
            // = 1000 the sides end at y = 938 and the curve's middle reaches y = 969.
            val d = 0.062f
            path.apply {
                moveTo(w, h - (d * h))
                lineTo(w, 0f)
                lineTo(0f, 0f)
                lineTo(0f, h - (d * h))
                //bottom
                quadTo(w / 2, h, w, h - (d * h))
            }

            val dstCanvas = Canvas(destination)
            dstCanvas.apply {
                drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                // Reset clears the SRC_IN mode left on the shared paint by the previous call; the
                // draw filter still adds anti-aliasing and bitmap filtering.
                paint.reset()
                drawPath(path, paint)
                // SRC_IN keeps the scaled source only inside the path, so the area below the arc
                // stays empty, and the SRC_ATOP tint after it also lands only on pixels that are
                // already drawn.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                drawBitmap(source, sourceRect, destRect, paint)
                // 给原图叠加一层半透明的灰色
                drawColor(Color.parseColor("#4d989898"), PorterDuff.Mode.SRC_ATOP)
            }
            return destination
        }
    }
}

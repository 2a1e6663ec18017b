/*
 * A custom view that paints one rectangle from its left edge, whose width is the stored progress
 * fraction times the view's width.
 */
package game.hero.ui.element.traditional.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** A thin bar filled from the left to the progress (0..1) in the given colour resource. */
class LineProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progress = 0F

    fun setProgressColor(@ColorRes resId: Int) {
        paint.color = ContextCompat.getColor(context, resId)
        invalidate()
    }

    fun setProgress(progress: Float) {
        // Out-of-range input is clamped: 1.5 draws a full bar and -0.2 draws nothing.
        this.progress = progress.coerceIn(0F, 1F)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // With a width of 200 and progress of 0.25, the bar covers x from 0 to 50 at full height.
        canvas.drawRect(0F, 0F, width * progress, height.toFloat(), paint)
    }
}

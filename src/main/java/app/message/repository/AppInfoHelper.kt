/*
 * Reads facts about installed apps from their ApplicationInfo: whether they are games or system
 * apps, the SHA-256 of their first signing certificate, and the APK's icon exported to a temporary
 * PNG file. getIconFile depends on saveDrawableAsPng, which draws the drawable to a bitmap, writes
 * it, and recycles only bitmaps it created itself.
 */
package app.message.repository

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.graphics.drawable.toBitmapOrNull
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ImageUtils
import files.TempFiles
import java.io.File

object AppInfoHelper {

    /**
     * An app counts as a game if the FLAG_IS_GAME bit is set, or, from Android O on, if its
     * category is CATEGORY_GAME. The category field only exists from O, which is why the version
     * check comes first.
     */
    fun isGameApp(applicationInfo: ApplicationInfo): Boolean {
        return if (applicationInfo.flags and ApplicationInfo.FLAG_IS_GAME == ApplicationInfo.FLAG_IS_GAME)
            true
        else if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && applicationInfo.category == ApplicationInfo.CATEGORY_GAME
        ) {
            true
        } else false

    }


    /**
     * 是否为系统应用
     */
    fun isSystemApp(applicationInfo: ApplicationInfo): Boolean {
        return applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == ApplicationInfo.FLAG_SYSTEM
    }


    /**
     * 获取签名sha256
     * @param pkgName 包名
     * return 签名sha256，不包含冒号“：“
     */
    fun getSignatureSha256(pkgName: String): String {
        val sha256 = AppUtils.getAppSignaturesSHA256(pkgName)
        // Only the first signature's digest is used, with colons removed, so "AB:CD" becomes
        // "ABCD". An empty signature list gives an empty string.
        return sha256.firstOrNull()?.replace(":", "") ?: ""
    }


    fun getIconFile(applicationInfo: ApplicationInfo): File? {
        // The icon is read from the APK file at publicSourceDir. If the APK info or its icon is
        // null, the result is a null file.
        val sourceFile = File(applicationInfo.publicSourceDir)
        val icon = AppUtils.getApkInfo(sourceFile)
        return icon?.icon?.let { saveDrawableAsPng(it) }
    }


    fun saveDrawableAsPng(drawable: Drawable): File? {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // A drawable with no intrinsic size, such as a plain color drawable that reports -1, has
        // nothing to render, so it gives null.
        if (width <= 0 || height <= 0) {
            return null
        }

        val safeBitmap: Bitmap? = drawable.toBitmapOrNull() // 自动处理各种Drawable类型
        // toBitmapOrNull may return the BitmapDrawable's own bitmap. That bitmap belongs to the
        // drawable and must not be recycled here, while a newly drawn bitmap belongs to this
        // method and must be freed.
        val ownsBitmap = safeBitmap !== (drawable as? BitmapDrawable)?.bitmap
        return safeBitmap?.let {

            try {
                // Save failures yield null instead of throwing; the finally block recycles the
                // bitmap unless it is the drawable's own.
                val bitmap = when {
                    it.isRecycled -> null // 如果源Bitmap已回收，直接返回null
                    else -> it.run {
                        try {
                            val iconFile = TempFiles.instance.createTempFile("png")
                            // PNG is lossless, so quality 100 has no effect. The final false stops
                            // ImageUtils from recycling the bitmap, leaving that to the finally
                            // block.
                            if (ImageUtils.save(this, iconFile, Bitmap.CompressFormat.PNG, 100, false)) iconFile else null
                        } catch (e: Exception) {
                            null
                        }
                    }
                }

                bitmap
            } finally {
                // 确保Bitmap被回收（避免内存泄漏）
                if (ownsBitmap) it.recycle()
            }
        }
    }

}

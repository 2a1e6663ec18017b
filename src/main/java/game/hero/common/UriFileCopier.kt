/*
 * Copies the content behind a uri into a given file and reads an image file's pixel size without
 * decoding the pixels.
 */
package game.hero.common

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/** Copies a picked picture to a file and reads its size. */
object UriFileCopier {
    /**
     * Returns null when the resolver opens no stream. On success it returns the same file, and use
     * closes both streams even if the copy throws.
     */
    fun copyToFile(context: Context, uri: Uri, file: File): File? =
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) }; file }

    fun getImageSize(path: String): IntArray {
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight; the array is
        // width, then height.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return intArrayOf(options.outWidth, options.outHeight)
    }
}

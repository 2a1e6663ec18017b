/*
 * Helps turn a picked picture into a temporary file: one method finds the extension from the uri's
 * MIME type, the other creates the empty file.
 */
package game.hero.common

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

/** Temporary files for pictures picked by the user. */
object ImageFileHelper {
    /**
     * Returns null when the resolver reports no MIME type or the type maps to no extension.
     */
    fun getExtension(context: Context, uri: Uri): String? =
        MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))

    /**
     * With no directory given, the file goes to the default temporary directory.
     */
    fun createTempFile(ext: String): File = File.createTempFile("image", ".$ext")
}

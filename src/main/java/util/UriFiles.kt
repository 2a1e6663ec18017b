package util

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

/** Local copies of picked content (content:// or file:// uris) for uploading. */
object UriFiles {
    /** A new file in the cache's upload folder, named after the uri, with its type's extension. */
    fun createFile(context: Context, uri: Uri): File {
        val dir = File(context.cacheDir, "upload").apply { mkdirs() }
        val ext = context.contentResolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString()).takeIf { it.isNotEmpty() }
        val name = "${uri.toString().hashCode().toUInt()}_${System.nanoTime()}"
        return File(dir, if (ext == null) name else "$name.$ext")
    }
}

/*
 * Models a load outcome; Success carries the Uri, path, width, height and an integer source.
 */
package upload.model

import android.net.Uri

internal sealed class LoadResult {

    data class Success(
        val uri: Uri,
        val path: String,
        val width: Int,
        val height: Int,
        val source: Int
    ) : LoadResult()
}

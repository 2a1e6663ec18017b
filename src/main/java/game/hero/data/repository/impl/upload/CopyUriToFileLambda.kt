/*
 * Copies a uri's content into a temp file from ImageFileHelper and returns the uri with that
 * file's path; a null copy result throws UploadException.
 */
package game.hero.data.repository.impl.upload

import android.net.Uri
import game.hero.common.ImageFileHelper
import game.hero.common.UriFileCopier
import game.hero.data.repository.exception.UploadException

internal suspend fun ApkUloadRepositoryImpl.copyUriToFile(uri: Uri): Pair<Uri, String> {
    val file = ImageFileHelper.tempFile(
        context = application,
        uri = uri
    )

    file.createNewFile()

    val newFile = UriFileCopier.copy(
        context = application,
        uri = uri,
        file = file
    )

    // The returned path is always the temp file's, not the copier's result, which is used only for
    // this null check.
    newFile ?:

        throw UploadException("copy upload file to ${file.absolutePath} failed")

    return Pair(first = uri, second = file.path)
}

package upload.model

import game.hero.data.entity.uload.UloadStatus

/** An uploaded (or uploading) file known by its md5: where it is stored and how far it got. */
data class FileHash(
    val md5: String,
    val host: String,
    val path: String,
    val width: Int,
    val height: Int,
    val source: Int,
    val status: UloadStatus,
)

package app.chat.data

import android.net.Uri
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.uload.UloadStatus

/** An image queued for sending in a chat, keyed by its md5 within one session. */
data class ImageUploadInfo(
    val session: SessionSelector,
    val uri: Uri,
    val md5: String,
    val width: Int,
    val height: Int,
    val time: Long,
    val status: UloadStatus,
    val uloadResult: OssImageInfo? = null,
)

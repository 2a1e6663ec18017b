/*
 * Sends a finished image upload as a custom group message. It returns false without sending when
 * the status is not Success or there is no upload result.
 */
package app.message.repository

import app.chat.data.ImageUploadInfo
import app.im.ImJsonCodec
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentCustom
import game.hero.data.entity.uload.UloadStatus

class ImageUploadSender(private val repository: MessageRepositoryImpl) {
    suspend operator fun invoke(item: ImageUploadInfo): Boolean {
        if (item.status !is UloadStatus.Success) return false
        val info = item.uloadResult ?: return false
        val json = ImJsonCodec.imageToJson(
            info.host,
            info.path,
            info.width,
            info.height,
            info.source.value,
        )
        // The returned value is whatever the group manager's send reports.
        return repository.groupManagerOf().sendMessage2(
            session = item.session,
            message = MessageContentCustom(json),
        )
    }
}

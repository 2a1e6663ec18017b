/*
 * Sends a successfully uploaded image as a custom image IM message to the item's session,
 * returning false without sending otherwise.
 */
package game.hero.data.repository

import contenttype.MessageContentType
import game.hero.data.entity.uload.image.ImageUloadStatus
import game.hero.lib.im.ImContentBuilder
import upload.ImageUploadItem

class ImageMessageSender(private val repository: MessageRepositoryImpl) {
    suspend operator fun invoke(item: ImageUploadItem): Boolean {
        val imageUloadStatus = item.status()
        // Only a Success status carries the url, thumbnail url and size the content needs.
        if (imageUloadStatus !is ImageUloadStatus.Success) {
            return false
        }

        val content = ImContentBuilder.buildImageContent(
            imageUloadStatus.url(), imageUloadStatus.thumbUrl(),
            item.width(), item.height(), imageUloadStatus.size()
        )

        val im = repository.imManagerOf()
        val message = im.createMessage()
            .setContentType(MessageContentType.Custom.IMAGE.value())
            .setContent(content)
        val sessionId = item.session()
        // The result is whatever the IM manager reports for this send.
        return im.sendMessage(sessionId, message)

    }
}

/*
 * Rebuilds the current conversation list from each emitted list of file hashes. Items whose md5
 * matches an entry take that entry's status and image details. Other items keep their status but
 * have their upload result cleared. The list is read from the repository at every emission.
 */
package app.message.repository

import app.chat.data.ImageUploadInfo
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.common.media.OssSource
import kotlinx.coroutines.flow.FlowCollector
import upload.model.FileHash

class StatusMapCollector(
    private val collector: FlowCollector<List<ImageUploadInfo>>,
    private val repository: MessageRepositoryImpl,
) : FlowCollector<List<FileHash>> {
    override suspend fun emit(value: List<FileHash>) {
        collector.emit(
            repository.conversationFlowOf().value.map { item ->
                val entity = value.find { it.md5 == item.md5 }
                // Each item uses the first hash entry with the same md5, so any later duplicates
                // are ignored.
                item.copy(
                    // Keeps the item's own status when no entity matches or it maps to no status
                    status = entity?.status ?: item.status,
                    uloadResult = if (entity != null) {
                        OssImageInfo(
                            entity.host,
                            entity.path,
                            entity.width,
                            entity.height,
                            OssSource.ofValue(entity.source),
                        )
                    } else {
                        // Clears any earlier upload result, because the item has no current hash
                        // entry.
                        null
                    },
                )
            },
        )
    }
}

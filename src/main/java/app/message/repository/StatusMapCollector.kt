package app.message.repository

import app.chat.data.ImageUploadInfo
import app.session.ImSessionEntity
import app.session.SourceType
import app.core.UloadStatusMapper
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.common.media.OssSource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Rebuilds the current conversation list for each session snapshot; sessions with no matching item
 * are ignored.
 */
class StatusMapCollector(
    private val collector: FlowCollector<List<ImageUploadInfo>>,
    private val repository: MessageRepositoryImpl,
) : FlowCollector<List<ImSessionEntity>> {
    override suspend fun emit(value: List<ImSessionEntity>) {
        collector.emit(
            repository.conversationFlowOf().value.map { item ->
                val entity = value.find { it.md5 == item.md5 }
                item.copy(
                    // Keeps the item's own status when no entity matches or it maps to no status
                    status = entity?.let { UloadStatusMapper.map(it) } ?: item.status,
                    uloadResult = if (entity != null &&
                        entity.sourceType is SourceType.Image
                    ) {
                        OssImageInfo(
                            entity.path,
                            entity.width,
                            entity.type,
                            entity.height,
                            OssSource.fromValue(entity.sourceCode),
                        )
                    } else {
                        null
                    },
                )
            },
        )
    }
}

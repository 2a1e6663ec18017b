/*
 * Adapts a cold flow of upload record lists into a flow of message lists; collecting it collects
 * the source, and each list is converted through ImUploadRecordFlowCollector.
 */
package game.hero.data.repository.impl.upload

import game.hero.data.entity.message.MessageEntity
import game.hero.data.entity.upload.UploadRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 以消息列表的形式提供上传记录
 */
class ImUploadRecordFlow(
  private val source: Flow<List<UploadRecord>>,
) : Flow<List<MessageEntity>> {
  override suspend fun collect(collector: FlowCollector<List<MessageEntity>>) {
    source.collect(ImUploadRecordFlowCollector(collector))
  }
}

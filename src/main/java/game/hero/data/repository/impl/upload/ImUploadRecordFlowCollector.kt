/*
 * Forwards each upload record list to the downstream collector after UploadRecordMapper converts
 * it, emitting exactly one message list per received list, in arrival order.
 */
package game.hero.data.repository.impl.upload

import game.hero.data.entity.message.MessageEntity
import game.hero.data.entity.upload.UploadRecord
import game.hero.data.repository.mapper.UploadRecordMapper
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将上传记录映射为消息列表后交给下游
 */
class ImUploadRecordFlowCollector(private val collector: FlowCollector<List<MessageEntity>>) :
  FlowCollector<List<UploadRecord>> {
  override suspend fun emit(value: List<UploadRecord>) {
    UploadRecordMapper.toMessageEntities(value).let { collector.emit(it) }
  }
}

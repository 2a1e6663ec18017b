/*
 * Turns a flow of task lists into a flow of the latest task's status by passing each list through
 * UloadStatusCollector; the source is collected only when this flow is.
 */
package game.hero.data.repository.impl.upload

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import record.UploadTask
import game.hero.data.entity.uload.UloadStatus

class UloadStatusFlow(
  private val source: Flow<List<UploadTask>>
) : Flow<UloadStatus?> {

  override suspend fun collect(collector: FlowCollector<UloadStatus?>) {
    source.collect(UloadStatusCollector(collector))
  }
}

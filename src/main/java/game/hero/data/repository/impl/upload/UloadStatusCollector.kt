package game.hero.data.repository.impl.upload

import game.hero.data.repository.mapper.uload.UloadStatusMapper
import kotlinx.coroutines.flow.FlowCollector
import record.UploadTask
import game.hero.data.entity.uload.UloadStatus

class UloadStatusCollector(
  private val collector: FlowCollector<UloadStatus?>
) : FlowCollector<List<UploadTask>> {

  // Emits the status of the most recently updated task, or null for an empty list.
  override suspend fun emit(value: List<UploadTask>) {
    // On equal updateTime the first such task in list order wins, because maxByOrNull keeps the
    // first maximum it finds.
    val latest = value.maxByOrNull { it.task().progress().updateTime() }
    val status = latest?.let { UloadStatusMapper.toUloadStatus(it) }
    collector.emit(status)
  }
}

/*
 * Adapts a collector of UloadStatus lists so it can receive nullable UploadImage lists: each
 * emitted value, null included, goes through UloadStatusMapper.map and the result is forwarded
 * downstream.
 */
package game.hero.data.repository.impl.upload

import game.hero.data.entity.uload.UloadStatus
import model.UploadImage
import game.hero.data.repository.mapper.uload.UloadStatusMapper
import kotlinx.coroutines.flow.FlowCollector

internal class LoadUloadStatusCollector(
    private val collector: FlowCollector<List<UloadStatus>>
) : FlowCollector<List<UploadImage>?> {
    override suspend fun emit(value: List<UploadImage>?) {
        collector.emit(
            UloadStatusMapper.map(
                source = value
            )
        )
    }
}

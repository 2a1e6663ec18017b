/*
 * Exposes an UploadImage list flow as a UloadStatus list flow; each collect subscribes to the
 * upstream flow through a LoadUloadStatusCollector that maps every emission.
 */
package game.hero.data.repository.impl.upload

import game.hero.data.entity.uload.UloadStatus
import model.UploadImage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadUloadStatusFlow(
    private val flow: Flow<List<UploadImage>>
) : Flow<List<UloadStatus>> {
    override suspend fun collect(collector: FlowCollector<List<UloadStatus>>) =
        flow.collect(
            LoadUloadStatusCollector(
                collector = collector
            )
        )
}

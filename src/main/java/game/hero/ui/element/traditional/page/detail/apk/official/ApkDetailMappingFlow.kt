/*
 * Presents an ApkDetailState flow as a flow of detail info. Collecting it collects the upstream
 * flow through ApkDetailMappingCollector, with no filtering or deduplication.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import apkdetail.ApkDetailState
import apkinfo.ApkDetailInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApkDetailMappingFlow(private val upstream: Flow<ApkDetailState>) : Flow<ApkDetailInfo?> {

    override suspend fun collect(collector: FlowCollector<ApkDetailInfo?>) {
        upstream.collect(ApkDetailMappingCollector(collector))
    }
}

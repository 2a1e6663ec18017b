/*
 * Maps each upstream ApkDetailState to its detail info and hands it to the wrapped collector, one
 * emission for each state, nulls included.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import apkdetail.ApkDetailState
import apkinfo.ApkDetailInfo
import kotlinx.coroutines.flow.FlowCollector

class ApkDetailMappingCollector(private val collector: FlowCollector<ApkDetailInfo?>) : FlowCollector<ApkDetailState> {

    override suspend fun emit(value: ApkDetailState) {
        collector.emit(value.detail.invoke())
    }
}

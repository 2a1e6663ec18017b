/*
 * Wraps a flow of detail states as a cold flow of (button status, extra info) pairs: each collect
 * starts a fresh collection of source through a MappingCollector, which emits one pair per state.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import apkinfo.ApkExtraInfo
import button.ButtonStatus
import detailstate.ApkDetailState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(private val source: Flow<ApkDetailState>) : Flow<Pair<ButtonStatus, ApkExtraInfo?>> {
    override suspend fun collect(collector: FlowCollector<Pair<ButtonStatus, ApkExtraInfo?>>) {
        source.collect(MappingCollector(collector))
    }
}

/*
 * Turns each ApkDetailState into a pair of its button status and the extra info of its APK detail,
 * then passes the pair to the downstream collector.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import apkinfo.ApkDetailInfo
import apkinfo.ApkExtraInfo
import button.ButtonStatus
import detailstate.ApkDetailState
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(private val collector: FlowCollector<Pair<ButtonStatus, ApkExtraInfo?>>) : FlowCollector<ApkDetailState> {
    override suspend fun emit(p1: ApkDetailState) {
        val buttonStatus = p1.buttonStatus
        // Null when the result holds no value; a non-null value of another type makes this cast
        // throw ClassCastException.
        val info = p1.apkInfoResult.value as ApkDetailInfo?
        val byInfo = info?.extraInfo
        collector.emit(Pair(buttonStatus, byInfo))
    }
}

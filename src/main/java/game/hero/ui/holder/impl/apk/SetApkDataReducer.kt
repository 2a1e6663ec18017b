/*
 * Produces a copy of the ApkViewModel with apkData replaced by the given Async, other fields kept.
 */
package game.hero.ui.holder.impl.apk

import apkdata.ApkData
import com.airbnb.mvrx.Async

internal object SetApkDataReducer : ((ApkViewModel, Async<ApkData>) -> ApkViewModel) {

    override fun invoke(loadData: ApkViewModel, it: Async<ApkData>): ApkViewModel {
        return loadData.copy(apkData = it)
    }
}

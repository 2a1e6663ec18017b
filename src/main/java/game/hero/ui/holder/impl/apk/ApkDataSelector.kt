/*
 * Reads the apkData Async from an ApkViewModel, exposed as a singleton function object.
 */
package game.hero.ui.holder.impl.apk

import apkdata.ApkData
import com.airbnb.mvrx.Async

internal object ApkDataSelector : (ApkViewModel) -> Async<ApkData> {

    override fun invoke(loadData: ApkViewModel): Async<ApkData> {
        return loadData.apkData
    }
}

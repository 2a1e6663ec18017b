/*
 * Stateless selector that pulls the Async load result of the APK data out of the detail state.
 */
package game.hero.ui.element.traditional.page.detail.apk

import apkinfo.ApkInfo
import com.airbnb.mvrx.Async
import game.hero.ui.holder.impl.detail.apk.ApkDetailState2

internal object SelectApkAsync : (ApkDetailState2) -> Async<ApkInfo?> {
    override fun invoke(it: ApkDetailState2): Async<ApkInfo?> {
        return it.apkData.async
    }
}

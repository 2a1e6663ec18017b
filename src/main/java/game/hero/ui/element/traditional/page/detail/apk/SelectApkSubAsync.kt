/*
 * Stateless selector that returns the Async value held by an ApkSubViewModel, so callers can track
 * the sub-info load.
 */
package game.hero.ui.element.traditional.page.detail.apk

import apkstate.ApkSubInfo
import apksub.ApkSubViewModel
import com.airbnb.mvrx.Async

internal object SelectApkSubAsync : (ApkSubViewModel<ApkSubInfo>) -> Async<ApkSubInfo?> {
    override fun invoke(it: ApkSubViewModel<ApkSubInfo>): Async<ApkSubInfo?> {
        return it.async
    }
}

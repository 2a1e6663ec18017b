/*
 * Refreshes the fragment's detail view model each time an ApkId is delivered, after first
 * unwrapping the id to its string value.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import game.hero.common.entity.value.apk.ApkId

class ApkIdRefreshCallback(private val fragment: ApkDetailFragment) : (ApkId) -> Unit {

    override fun invoke(apkId: ApkId) {
        onApkIdReceived(apkId.value)
    }

    private fun onApkIdReceived(apkId: String) {
        // Any id received, repeated or not, triggers one refresh call.
        ApkDetailFragment.getDetailViewModelStatic(fragment).refresh()
    }
}

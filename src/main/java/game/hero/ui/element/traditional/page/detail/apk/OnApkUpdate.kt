/*
 * Shared callback for APK info updates that ignores every value it receives.
 */
package game.hero.ui.element.traditional.page.detail.apk

import apkinfo.ApkInfo

internal object OnApkUpdate : (ApkInfo) -> Unit {
    private fun onApkUpdate(it: ApkInfo) {
        // 不做处理
    }

    override fun invoke(it: ApkInfo) {
        onApkUpdate(it)
    }
}

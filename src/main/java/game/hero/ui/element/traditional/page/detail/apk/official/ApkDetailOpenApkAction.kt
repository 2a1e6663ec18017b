/*
 * Click action that opens the apk named in the detail info through ApkNavigation, using the held
 * fragment.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import apkinfo.ApkDetailInfo
import game.hero.common.entity.value.apk.ApkId
import navigation.ApkNavigation

class ApkDetailOpenApkAction(
    private val info: ApkDetailInfo,
    private val fragment: ApkDetailFragment
) : () -> Unit {
    override fun invoke() {
        // If the id fails the ApkId.isValid check, the call does nothing.
        if (ApkId.isValid(info.apkId)) {
            ApkNavigation.openApk(fragment, info.apkId)
        }
    }
}

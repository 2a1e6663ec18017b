/*
 * Selects the detail info from an ApkDetailState and returns null whenever the state's detail
 * yields null.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import apkdetail.ApkDetailState
import apkinfo.ApkDetailInfo

object ApkDetailInfoSelector : (ApkDetailState) -> ApkDetailInfo? {
    override fun invoke(it: ApkDetailState): ApkDetailInfo? {
        return it.detail.invoke()
    }
}

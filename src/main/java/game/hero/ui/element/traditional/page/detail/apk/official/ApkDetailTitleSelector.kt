/*
 * Reads the title from the state's detail, giving null when the detail is null.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import apkdetail.ApkDetailState

object ApkDetailTitleSelector : (ApkDetailState) -> String? {
    override fun invoke(uiState: ApkDetailState): String? =
        uiState.detail.invoke()?.title
}

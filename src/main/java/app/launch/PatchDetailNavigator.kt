/*
 * Launches the patch detail screen for one PatchInfo, wrapping it in PatchDetailArgs before the
 * activity starts.
 */
package app.launch

import game.hero.data.entity.patch.PatchInfo
import game.hero.ui.element.traditional.page.detail.patch.PatchDetailActivity
import game.hero.ui.holder.impl.detail.patch.PatchDetailArgs

object PatchDetailNavigator {
    fun openPatchDetail(info: PatchInfo) {
        PatchDetailActivity.launch(PatchDetailArgs(info))
    }
}

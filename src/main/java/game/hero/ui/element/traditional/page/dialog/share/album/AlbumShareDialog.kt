/*
 * Shows the IM share dialog for an album: the user picks a recent conversation or the More entry,
 * and the bottom action row is hidden.
 */
package game.hero.ui.element.traditional.page.dialog.share.album

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import game.hero.lib.im.entity.ImAlbumInfo
import game.hero.ui.element.traditional.page.dialog.share.base.BaseShare2ImDialog
import ui.share.im.Share2ImViewModel

@SuppressLint("ViewConstructor")
class AlbumShareDialog(
    fragment: Fragment,
    shareVm: Share2ImViewModel,
    override val shareInfo: ImAlbumInfo,
) : BaseShare2ImDialog(fragment, shareVm) {

    /**
     * Runs the base setup first, then hides the bottom button list, so only conversation targets
     * and More stay visible.
     */
    override fun initView() {
        super.initView()
        val binding = viewBinding
        binding.rvDialogCommonShareBtn.visibility = View.GONE
    }
}

/*
 * Shows album creation as a bottom dialog holding a pager of pages with matching tabs. When
 * listeners are set up, the close button dismisses it, the pager is given its adapter and linked
 * to the tab layout, and the root height is fixed; createViewBinding binds the inflated layout for
 * the base class.
 */
package game.hero.ui.element.traditional.page.create.album.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogCreateAlbumSelectBinding
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.page.create.album.CreateAlbumPagerAdapter

@SuppressLint("ViewConstructor")
class CreateAlbumApkDialog(
    private val fragment: Fragment,
) : BaseBottomDialog<DialogCreateAlbumSelectBinding>(fragment) {
    override val layoutRes = R.layout.dialog_create_album_select

    override fun initListeners() {
        super.initListeners()
        viewBinding.btnDialogCreateAlbumSelectClose.setClickAction {
            dismiss()
        }
        viewBinding.vp2DialogCreateAlbumSelect.apply {
            // The adapter is built from the same fragment that owns the dialog.
            adapter = CreateAlbumPagerAdapter(fragment)
            // Ties the tabs to the pager so both show the same page.
            ViewPager2Delegate.install(this, viewBinding.tlDialogCreateAlbumSelect)
        }
        // Dialog height is the screen height minus a fixed 322dp offset
        viewBinding.root.layoutParams = viewBinding.root.layoutParams.apply {
            // For example, a 2000 px screen at density 3 gives 2000 - 966 = 1034 px.
            this.height = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(322f)
        }
    }

    override fun createViewBinding(view: View): DialogCreateAlbumSelectBinding {
        return DialogCreateAlbumSelectBinding.bind(view)
    }
}

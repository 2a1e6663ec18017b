/*
 * Shows the home message page: a ViewPager of tabs linked to a tab layout, backed by a view model
 * that holds the current tab. A page swipe reports its position to the view model through
 * selectTab, and invalidate reads curTab back to move the tab layout, so tab state goes from view
 * to model and back to view. Each resume asks the view model to refresh. A "more" button opens a
 * popup anchored to the tab card, and the option picked there opens either the group-type screen
 * or the user-search screen.
 */
package game.hero.ui.element.traditional.page.home.message

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentHomeMessageBinding
import game.hero.ui.element.traditional.ext.setClickAction
import home.HomeMessageViewModel
import com.lxj.xpopup.XPopup
import app.launch.GroupCreateTypeLauncher
import app.launch.SearchUserLauncher

class HomeMessageFragment: BaseBindingFrag<FragmentHomeMessageBinding>() {

    override val layoutResId: Int = R.layout.fragment_home_message

    private val binding = FragmentViewBindingDelegate(FragmentHomeMessageBinding::class.java, this)
    override val viewBinding: FragmentHomeMessageBinding by binding

    /**
     * Scoped to the activity, so the tab state and data outlive this fragment's view and are
     * shared with anything else in the same activity using HomeMessageViewModel.
     */
    private val viewModel: HomeMessageViewModel by activityViewModel()

    /**
     * Lazy, so resources are read only on the first page change, once the fragment is attached.
     */
    private val tabElevation: Float by lazy { resources.getDimension(R.dimen.dimen_common_elevation_level3) }

    override val pageName: String = "消息"

    /**
     * Runs on every return to this page, not only the first, so the data is reloaded each time it
     * becomes visible.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.vptlHomeMessage.adapter = HomeMessageAdapter(this)
        ViewPager1Delegate.install(viewBinding.vptlHomeMessage, viewBinding.tlHomeMessage, false)
        viewBinding.vptlHomeMessage.addOnPageChangeListener(object: ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.selectTab(position)
                // Only the page at index 2 raises the tab card with the shared elevation; each
                // other page sets it back to 0, so the card never keeps a stale shadow.
                viewBinding.cardHomeMessageTab.cardElevation = if (position == 2) tabElevation else 0F
            }
        })

        viewBinding.btnHomeMessageMore.setClickAction {
            // The popup is anchored to the tab card and destroyed on dismiss, so each click builds
            // a new dialog with its own callback.
            XPopup.Builder(context).atView(viewBinding.cardHomeMessageTab).isDestroyOnDismiss(true)
                .asCustom(MessagePlusSelectDialog(this) {
                    if (it == MessagePlusSelectDialog.SelectOption.GroupOption) { //发起聊天
                        // 选择群类型
                        GroupCreateTypeLauncher.open()
                    } else if (it == MessagePlusSelectDialog.SelectOption.UserOption) {
                        // 选择要聊天的用户
                        SearchUserLauncher.open()
                    }
                }).show()
        }
    }

    override fun invalidate() {
        withState(viewModel) {
            // Moves the tab layout to curTab from the view model, which keeps the tabs in step
            // with the state even when the view is rebuilt.
            viewBinding.tlHomeMessage.setCurrentItem(it.curTab, true, true)
        }
    }
}

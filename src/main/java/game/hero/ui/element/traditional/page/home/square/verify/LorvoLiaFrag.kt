/*
 * Hosts a swipeable pager of up to three verify pages (wait posts, reply, done posts) and keeps
 * the selected page index in PositionViewModel. When the view is created, the stored index is
 * applied to the pager. After that, both tab-button taps and swipes write the index back to the
 * view model. User info decides which pages and tabs exist, and invalidate disables the button of
 * the page currently shown.
 */
package game.hero.ui.element.traditional.page.home.square.verify

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragLorvoLiaBinding
import game.hero.ui.element.traditional.ext.launchInLifecycleScope
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.holder.impl.personal.info.mine.UserInfoVM
import game.hero.ui.holder.impl.position.PositionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LorvoLiaFrag : BaseBindingFrag<FragLorvoLiaBinding>() {

    override val layoutId: Int = R.layout.frag_square_verify

    override val viewBinding: FragLorvoLiaBinding by FragmentViewBindingDelegate(FragLorvoLiaBinding::class.java, this)

    private val viewModel: PositionViewModel by fragmentViewModel()
    private val userInfoViewModel: UserInfoVM by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // awaitState suspends until the view model has a state, and Main.immediate runs the rest
        // at once when already on the main thread. Passing false to setCurrentItem jumps to the
        // restored page without a scroll animation.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            val index = viewModel.awaitState().position
            viewBinding.vpLorvoLia.setCurrentItem(index, false)
        }
        // Wait posts is always index 0, and reply is index 1 whenever it is shown.
        viewBinding.btnLorvoLiaWaitPosts.bindTabClick(0)
        viewBinding.btnLorvoLiaReply.bindTabClick(1)
        // The done-posts index is computed on each tap: it is 2 with the reply tab visible and 1
        // without it.
        viewBinding.btnLorvoLiaDonePosts.setClickAction {
            val index = donePageIndex()
            viewModel.setPosition(index)
            viewBinding.vpLorvoLia.setCurrentItem(index, true)
        }
        // Rebuild the pages and tabs whenever the reply / done-posts availability changes
        userInfoViewModel.userInfoFlow()
            .map { it.canVerifyReply to it.canViewDonePosts }
            .distinctUntilChanged()
            .onEach { (showReply, showDone) ->
                viewBinding.vpLorvoLia.adapter =
                    LorvoLiaPagerAdapter(this, showReply, showDone)
                // The tab row is hidden only when both reply and done posts are unavailable, which
                // leaves wait posts as the single page.
                viewBinding.flowLorvoLiaTab.isVisible = !(!showReply && !showDone)
                viewBinding.btnLorvoLiaReply.isVisible = showReply
                viewBinding.btnLorvoLiaDonePosts.isVisible = showDone
            }
            .launchInLifecycleScope(viewLifecycleOwner)
        // Swipes also store the position, so the view model follows the pager whether a page was
        // reached by tapping or swiping.
        viewBinding.vpLorvoLia.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.setPosition(position)
            }
        })
    }

    /**
     * Done posts follow the reply page, or take its place when reply is unavailable.
     */
    private fun donePageIndex(): Int = if (viewBinding.btnLorvoLiaReply.isVisible) 2 else 1

    /**
     * Shared handler for tabs with a fixed index; it stores the index before scrolling the pager
     * to it.
     */
    private fun View.bindTabClick(index: Int) {
        setClickAction {
            viewModel.setPosition(index)
            viewBinding.vpLorvoLia.setCurrentItem(index, true)
        }
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            viewBinding.btnLorvoLiaWaitPosts.isEnabled = state.position != 0
            viewBinding.btnLorvoLiaReply.isEnabled = state.position != 1
            // donePageIndex reads the reply button's visibility, so this check follows the last
            // user-info update.
            viewBinding.btnLorvoLiaDonePosts.isEnabled = state.position != donePageIndex()
        }
    }
}

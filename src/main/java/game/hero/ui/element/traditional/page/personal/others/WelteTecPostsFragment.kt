/*
 * Shows another user's content in three tabs (posts, collect, reply) over a ViewPager whose pages
 * come from HomeTalteTorPagerAdapter for the given userId. The selected index lives in
 * PositionViewModel. Tab clicks and page swipes both write that index. invalidate reads it back to
 * disable the current tab's button and keep the pager on the same page. Clicks also move the pager
 * directly with animation, so the page changes before the state update reaches invalidate.
 */
package game.hero.ui.element.traditional.page.personal.others

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentHomeTalteTorBinding
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.page.home.personal.posts.HomeTalteTorPagerAdapter
import game.hero.ui.holder.impl.position.PositionViewModel

class WelteTecPostsFragment :
    BaseBindingFrag<FragmentHomeTalteTorBinding>() {

    override val layoutId: Int = R.layout.fragment_home_personal_posts

    override val viewBinding: FragmentHomeTalteTorBinding by FragmentViewBindingDelegate(
        FragmentHomeTalteTorBinding::class.java, this,
    )

    override val title: String = "他人中心-帖子"

    /**
     * Read from the fragment arguments through the Mavericks args delegate and passed to the pager
     * adapter to choose whose content is listed.
     */
    private val userId: String by args()

    private val viewModel: PositionViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnHomeTalteTorTabPosts.setText(R.string.string_personal_tab_posts_tab_posts)
        viewBinding.btnHomeTalteTorTabCollect.setText(R.string.string_personal_tab_posts_tab_collect)
        viewBinding.btnHomeTalteTorTabReply.setText(R.string.string_personal_tab_posts_tab_reply)

        // Each button's index (0 posts, 1 collect, 2 reply) must match its pager page and the
        // value invalidate compares against.
        viewBinding.btnHomeTalteTorTabPosts.setClickAction {
            viewModel.setPosition(0)
            viewBinding.vpHomeTalteTor
                .setCurrentItem(0, true)
        }
        viewBinding.btnHomeTalteTorTabCollect.setClickAction {
            viewModel.setPosition(1)
            viewBinding.vpHomeTalteTor
                .setCurrentItem(1, true)
        }
        viewBinding.btnHomeTalteTorTabReply.setClickAction {
            viewModel.setPosition(2)
            viewBinding.vpHomeTalteTor
                .setCurrentItem(2, true)
        }

        viewBinding.vpHomeTalteTor
            .apply {
                adapter = HomeTalteTorPagerAdapter(
                    userId, this@WelteTecPostsFragment,
                )
                // Swipes reach the view model only through this listener, so without it the tab
                // buttons would not follow a swiped page.
                addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

                    override fun onPageSelected(position: Int) {
                        viewModel.setPosition(position)
                    }
                })
            }
    }

    override fun invalidate() {
        // Only the button for the current position is disabled; for example, position 1 leaves
        // posts and reply clickable and collect disabled.
        withState(viewModel) { uiState ->
            viewBinding.btnHomeTalteTorTabPosts.isEnabled = uiState.position != 0
            viewBinding.btnHomeTalteTorTabCollect.isEnabled = uiState.position != 1
            viewBinding.btnHomeTalteTorTabReply.isEnabled = uiState.position != 2
            // Moves without animation, so the pager follows the state even when the position
            // changed with no click or swipe.
            viewBinding.vpHomeTalteTor.setCurrentItem(uiState.position, false)
        }
    }
}

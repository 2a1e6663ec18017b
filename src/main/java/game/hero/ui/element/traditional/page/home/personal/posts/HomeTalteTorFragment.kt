/*
 * The personal posts screen, with three tabs and a pager. The view model's position is the single
 * source of the selected page. Tab clicks and page swipes both write position through setPosition.
 * invalidate then reads it back to mark the tabs and move the pager. Because the pager follows
 * state rather than the reverse, the same index appears in all three places.
 */
package game.hero.ui.element.traditional.page.home.personal.posts

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.ViewPager

import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentHomeTalteTorBinding
import game.hero.ui.element.traditional.ext.setClickAction

import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState

import game.hero.ui.holder.impl.position.PositionViewModel

@StabilityInferred(parameters = 0)
class HomeTalteTorFragment : BaseBindingFrag<FragmentHomeTalteTorBinding>() {

    override val layoutId: Int = R.layout.fragment_home_personal_posts
    override val viewBinding by FragmentViewBindingDelegate(FragmentHomeTalteTorBinding::class.java, this)

    override val title: String = "个人中心-帖子"

    // /////////////////////////////////////////////////////////////////////////
    // 变量
    // /////////////////////////////////////////////////////////////////////////

    private val viewModel: PositionViewModel by fragmentViewModel()

    // /////////////////////////////////////////////////////////////////////////
    // 生命周期
    // /////////////////////////////////////////////////////////////////////////

    override val backView: View? = null

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // 事件
        viewBinding.btnHomeTalteTorTabPosts.setClickAction { viewModel.setPosition(0) }
        viewBinding.btnHomeTalteTorTabCollect.setClickAction { viewModel.setPosition(1) }
        viewBinding.btnHomeTalteTorTabReply.setClickAction { viewModel.setPosition(2) }
        // 列表
        viewBinding.vpHomeTalteTor.let { vp ->
            vp.adapter = HomeTalteTorPagerAdapter(userId = null, fragment = this)
            // Swiping updates state the same way a tab click does, so swipes and clicks take the
            // same path.
            vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    viewModel.setPosition(position)
                }
            })
        }
    }

    /**
     * A tab is disabled when it matches the current position. For example, position 1 leaves only
     * Collect disabled, so the tab that is already showing cannot be pressed again.
     */
    override fun invalidate() {
        withState(viewModel) { uiState ->
            viewBinding.btnHomeTalteTorTabPosts.isEnabled = uiState.position != 0
            viewBinding.btnHomeTalteTorTabCollect.isEnabled = uiState.position != 1
            viewBinding.btnHomeTalteTorTabReply.isEnabled = uiState.position != 2
            // Jumping without animation keeps the pager in step with state, for example after the
            // state is restored.
            viewBinding.vpHomeTalteTor.setCurrentItem(/* item = */ uiState.position, /* smoothScroll = */ false)
        }
    }
}

/*
 * Shows the user rankings as swipeable pages with a linked tab strip, and opens user search when
 * the search bar is tapped. The pager gets its pages from UserRankPagerAdapter. The starting page
 * index is read once from PositionViewModel state in a view-scoped coroutine and applied to both
 * the pager and the tabs. Tab and pager selection are then kept in step by ViewPager1Delegate.
 */
package game.hero.ui.element.traditional.page.rank.user

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import app.launch.SearchUserLauncher
import com.airbnb.mvrx.fragmentViewModel
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragRankUserBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearch2Binding
import game.hero.ui.element.traditional.ext.setClickListenerWithDefaultDuration
import game.hero.ui.holder.impl.position.PositionViewModel
import kotlinx.coroutines.launch

class UserRankFragment : BaseBindingFrag<FragRankUserBinding>() {
    override val layoutRes: Int = R.layout.frag_rank_user
    override val title: String = "用户排行"
    override val viewBinding: FragRankUserBinding by FragmentViewBindingDelegate(FragRankUserBinding::class.java, this)
    /**
     * The search bar's binding is made from the fragment's root view. Because it is lazy, it is
     * only created on first use in onViewCreated, once the root view exists.
     */
    private val searchBinding by lazy { IncludeCommonSearch2Binding.bind(viewBinding.root) }

    private val viewModel: PositionViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_rank_user_title)

        viewBinding.vpRankUser.adapter = UserRankPagerAdapter(this)

        // Restore the selected page from the view model state without animation
        viewLifecycleOwner.lifecycleScope.launch {
            // This suspends until the view model state is available. The coroutine is bound to the
            // view lifecycle, so it is cancelled if the view is destroyed first.
            val state = viewModel.awaitState()
            val position = state.position
            viewBinding.vpRankUser.setCurrentItem(position, false)
            // The tab strip is set separately to the same index, so it matches the pager's
            // restored page.
            viewBinding.tlRankUser.setCurrentItem(position, false, false)
        }

        // Once installed, pager swipes move the tab selection and tab taps move the pager.
        ViewPager1Delegate.install(viewBinding.vpRankUser, viewBinding.tlRankUser)

        // The input stays in the layout but is hidden, so the bar only looks like a search field.
        // Taps are handled by bgHolderSearch instead.
        searchBinding.etCommonSearchInput.isInvisible = true
        viewBinding.bgHolderSearch.setClickListenerWithDefaultDuration(::onSearchClick)
    }

    /**
     * Nothing re-renders on later state changes; the position is only read once, above.
     */
    override fun invalidate() {}

    private fun onSearchClick(@Suppress("UNUSED_PARAMETER") v: View) {
        SearchUserLauncher.open()
    }
}

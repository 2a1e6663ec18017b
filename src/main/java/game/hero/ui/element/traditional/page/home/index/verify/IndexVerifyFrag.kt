/*
 * Hosts a ViewPager with a waiting page and, when the view model's uiInfo flag is true, a record
 * page, with the view model's tabIndex driving both the pager and two tab buttons. Each distinct
 * uiInfo value rebuilds the adapter. The stored tabIndex is applied once without animation, and
 * page swipes or button clicks write the position back through setCount. invalidate then disables
 * the current tab's button and shows the tab row only when the record page exists.
 */
package game.hero.ui.element.traditional.page.home.index.verify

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
import game.hero.ui.element.traditional.databinding.FragIndexVerifyBinding
import game.hero.ui.element.traditional.ext.launchInLifecycleScope
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.holder.impl.index.verify.IndexVerifyVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class IndexVerifyFrag : BaseBindingFrag<FragIndexVerifyBinding>() {

    override val layoutId = R.layout.frag_index_verify

    override val backView: View?
        get() = null

    override val viewBinding by FragmentViewBindingDelegate(FragIndexVerifyBinding::class.java, this)

    private val viewModel: IndexVerifyVM by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is set only when uiInfo actually changes, because distinctUntilChanged
        // stops repeated state emissions from replacing the pages.
        viewModel.stateFlow
            .map { it.uiInfo }
            .distinctUntilChanged()
            .onEach { showRecord ->
                viewBinding.vpIndexVerify.adapter = IndexVerifyPagerAdapter(this, showRecord)
            }
            .launchInLifecycleScope(viewLifecycleOwner)

        // Restore the selected tab from the current state without animation
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            val index = viewModel.awaitState().tabIndex
            viewBinding.vpIndexVerify.setCurrentItem(index, false)
        }

        viewBinding.vpIndexVerify.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A swipe lands here, and so can the setCurrentItem call in bindTabClick, so a
                // button click may call setCount twice with the same index.
                viewModel.setCount(position)
            }
        })

        viewBinding.btnIndexVerifyWait.bindTabClick(0)
        viewBinding.btnIndexVerifyRecord.bindTabClick(1)
    }

    private fun View.bindTabClick(index: Int) {
        setClickAction {
            viewModel.setCount(index)
            viewBinding.vpIndexVerify.setCurrentItem(index, true)
        }
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            viewBinding.btnIndexVerifyWait.isEnabled = state.tabIndex != 0
            viewBinding.btnIndexVerifyRecord.isEnabled = state.tabIndex != 1
            viewBinding.flowIndexVerifyTab.isVisible = state.uiInfo
        }
    }
}

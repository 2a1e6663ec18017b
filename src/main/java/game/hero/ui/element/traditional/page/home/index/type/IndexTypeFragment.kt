/*
 * Shows a tab page of app types with sort tab buttons and a swipeable pager, kept in step through
 * ApkTypeViewModel. Tapping a tab button or swiping the pager both call selectTab. The view
 * model's sortItems flow then emits the chosen sort, whose index disables the matching button and
 * scrolls the pager. A filter button opens a popup backed by a separate filter view model.
 */
package game.hero.ui.element.traditional.page.home.index.type

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.fragmentViewModel
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentIndexTypeBinding
import game.hero.ui.element.traditional.ext.onClick
import game.hero.ui.element.traditional.page.type.ApkTypeFilterDialog
import game.hero.ui.holder.impl.type.apk.ApkTypeViewModel
import game.hero.ui.holder.impl.type.filter.ApkTypeFilterVM
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

class IndexTypeFragment : BaseBindingFrag<FragmentIndexTypeBinding>(R.layout.fragment_index_type) {

    override val viewBinding: FragmentIndexTypeBinding by FragmentViewBindingDelegate(FragmentIndexTypeBinding::class.java, this)

    private val viewModel by fragmentViewModel<ApkTypeViewModel>()
    private val apkTypeFilterVM by fragmentViewModel<ApkTypeFilterVM>()

    /**
     * Lazy, so the dialog is built on the first tap and the same instance is reused by later
     * popups.
     */
    private val apkTypeFilterDialog by lazy { ApkTypeFilterDialog(this, apkTypeFilterVM) }

    private fun showFilterDialog() {
        XPopup.Builder(context).asCustom(apkTypeFilterDialog).show()
    }

    override fun provideTopBarView(): View? = null

    override fun invalidate() {
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onPageStart in onResume, using the class's simple name as the page name for
        // both calls.
        MobclickAgent.onPageEnd(IndexTypeFragment::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(IndexTypeFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        viewBinding.flowIndexTypeFilter.onClick {
            showFilterDialog()
        }

        // The indices 0 to 3 double as pager positions; for example Hot selects 1, which disables
        // the second referenced tab view and scrolls the pager to page 1.
        viewBinding.btnIndexTypeTabWeek.onClick {
            viewModel.selectTab(0)
        }
        viewBinding.btnIndexTypeTabHot.onClick {
            viewModel.selectTab(1)
        }
        viewBinding.btnIndexTypeTabNewest.onClick {
            viewModel.selectTab(2)
        }
        viewBinding.btnIndexTypeTabTotal.onClick {
            viewModel.selectTab(3)
        }


        // The selected tab is disabled so it cannot be clicked again
        viewModel
            .sortItems()
            .map { it.sortParam }
            .map { it.index }
            .mapLatest { position ->
                viewBinding
                    .flowIndexTypeTab
                    .referencedIds
                    .map { viewBinding.root.findViewById<View>(it) }
                    .forEachIndexed { index, v ->
                        v.isEnabled = index != position
                    }
                // The loop above relies on referencedIds being ordered like the selectTab indices.
                viewBinding.vp2IndexType.setCurrentItem(position, true)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)


        viewBinding.vp2IndexType.apply {
            adapter = IndexTypePagerAdapter(this@IndexTypeFragment)
            // Swipes feed back through selectTab so the tab buttons follow the page shown.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.selectTab(position)
                }
            })
        }
    }
}

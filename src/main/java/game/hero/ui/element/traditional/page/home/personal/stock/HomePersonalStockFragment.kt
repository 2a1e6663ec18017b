/*
 * Shows four pages in a ViewPager with four tab buttons and keeps the chosen page in
 * PageSelectorVM. Both swiping and tapping a tab push the position into the view model. invalidate
 * then reads that state back, disables the tab of the current page and moves the pager there
 * without animation, so the view model's page is what the screen finally shows. A separate button
 * opens the APK upload list.
 */
package game.hero.ui.element.traditional.page.home.personal.stock

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.ViewPager
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentHomePersonalStockBinding
import game.hero.ui.element.traditional.ext.setClickAction
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import stockrecord.PageSelectorVM
import app.launch.ApkUploadListNavigator

@StabilityInferred(parameters = 0)
class HomePersonalStockFragment : BaseBindingFrag<FragmentHomePersonalStockBinding>() {

    override val layoutId: Int = R.layout.fragment_home_personal_stock

    override val viewBinding: FragmentHomePersonalStockBinding by FragmentViewBindingDelegate(FragmentHomePersonalStockBinding::class.java,this)


    private val viewModel: PageSelectorVM by fragmentViewModel()

    override val title: String = "个人中心-收录"

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        viewBinding.btnHomePersonalStockUploadApk.setClickAction {
            ApkUploadListNavigator.openApkUploadList()
        }

        // Pages come from HomePersonalStockAdapter, and the tab indices below are its page
        // positions, so its page order decides what each tab shows.
        viewBinding.vpHomePersonalStock.adapter = HomePersonalStockAdapter(this)
        // A swipe reports the new position, so the view model's page follows the pager.
        viewBinding.vpHomePersonalStock.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.setPage(position)
            }
        })
        viewBinding.btnHomePersonalStockAll.setClickAction {
            selectTab(0)
        }
        viewBinding.btnHomePersonalStockStock.setClickAction {
            selectTab(1)
        }
        viewBinding.btnHomePersonalStockUpdate.setClickAction {
            selectTab(2)
        }
        viewBinding.btnHomePersonalStockBackup.setClickAction {
            selectTab(3)
        }

    }

    private fun selectTab(index: Int) {
        // Setting currentItem to a different page also fires onPageSelected above, so setPage can
        // run twice with the same index.
        viewBinding.vpHomePersonalStock.currentItem = index
        viewModel.setPage(index)
    }

    override fun invalidate() {
        withState(viewModel) {
            // The tab for the page being shown is disabled, so when page is 0 to 3 exactly one of
            // the four tabs is inactive.
            viewBinding.btnHomePersonalStockAll.isEnabled = it.page != 0
            viewBinding.btnHomePersonalStockStock.isEnabled = it.page != 1
            viewBinding.btnHomePersonalStockUpdate.isEnabled = it.page != 2
            viewBinding.btnHomePersonalStockBackup.isEnabled = it.page != 3
            // Passing false turns off the scroll animation when a state change moves the pager to
            // another page.
            viewBinding.vpHomePersonalStock.setCurrentItem(it.page,false)
        }
    }
}

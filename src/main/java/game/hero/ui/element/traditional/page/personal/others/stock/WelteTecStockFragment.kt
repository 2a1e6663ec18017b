/*
 * Shows three pages of another user's profile section in a ViewPager, with three buttons that
 * switch between them. Button taps and page swipes both write a page index into PositionViewModel.
 * invalidate then reads that index back, so the view model's position alone decides which page
 * shows and which button is disabled.
 */
package game.hero.ui.element.traditional.page.personal.others.stock

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentPersonalOtherStockBinding
import game.hero.ui.element.traditional.ext.click
import game.hero.ui.holder.impl.position.PositionViewModel

class WelteTecStockFragment : BaseBindingFrag<FragmentPersonalOtherStockBinding>() {
    override val viewBinding: FragmentPersonalOtherStockBinding by FragmentViewBindingDelegate(
        FragmentPersonalOtherStockBinding::class.java,
        this
    )

    override val layoutId: Int get() = R.layout.fragment_personal_other_stock

    override val title: String get() = "他人中心-收录"

    /**
     * Read from the fragment arguments, so whoever creates this fragment must supply it; it is
     * handed to the pager adapter below.
     */
    private val userId: String by args()

    private val viewModel :PositionViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.run {
            // Tab indexes 0, 1 and 2 must match the page order of WelteTecStockPagerAdapter.
            btnWelteTecStockAll.click {
                viewModel.setPosition(0)
            }
            btnWelteTecStockStock.click {
                viewModel.setPosition(1)
            }
            btnWelteTecStockUpdate.click {
                viewModel.setPosition(2)
            }
            vpWelteTecStock.adapter = WelteTecStockPagerAdapter(this@WelteTecStockFragment, userId)
            // Swipes report the new page to the view model so the button states follow the pager,
            // not only button taps.
            vpWelteTecStock.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
                override fun onPageSelected(position: Int) {
                    viewModel.setPosition(position)
                }
            })
        }
    }

    /**
     * Runs on each state change. For example, position 1 disables only the middle button, enables
     * the other two and moves the pager to page 1.
     */
    override fun invalidate() {
        withState(viewModel){
            viewBinding.btnWelteTecStockAll.isEnabled = it.position != 0
            viewBinding.btnWelteTecStockStock.isEnabled = it.position != 1
            viewBinding.btnWelteTecStockUpdate.isEnabled = it.position != 2
            viewBinding.vpWelteTecStock.currentItem = it.position
        }
    }

}

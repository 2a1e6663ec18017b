/*
 * Shows a personal-centre album page where two buttons and a ViewPager switch between two pages:
 * page 0 goes with the Mine button and page 1 with the Collect button. The selected page index
 * lives only in PositionViewModel. Both button clicks and swipes write it through setPosition.
 * invalidate then reads it back and updates both the buttons and the pager. A third button opens
 * album creation.
 */
package game.hero.ui.element.traditional.page.home.personal.album

import app.launch.CreateAlbumLauncher
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentHomeTelroToBinding
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.holder.impl.position.PositionViewModel

// 个人中心 - 专辑。我的专辑 | 收藏专辑
class HomeTelroToFragment : BaseBindingFrag<FragmentHomeTelroToBinding>() {

    private val viewModel: PositionViewModel by fragmentViewModel()

    override val title = "个人中心-专辑"
    override val layoutId = R.layout.fragment_home_personal_album
    override val viewBinding by FragmentViewBindingDelegate(FragmentHomeTelroToBinding::class.java, this)

    override val backView: View? get() = null

    /**
     * Runs again on each state update. The button for the page already on screen is disabled, so
     * position 0 disables Mine and position 1 disables Collect.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            viewBinding.btnHomeTelroToMine.isEnabled = state.position != 0
            viewBinding.btnHomeTelroToCollect.isEnabled = state.position != 1
            // Passing false jumps straight to the page with no scroll animation.
            viewBinding.vpHomeTelroTo.setCurrentItem(state.position, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnHomeTelroToMine.setClickAction {
            viewModel.setPosition(0)
        }

        viewBinding.btnHomeTelroToCollect.setClickAction {
            viewModel.setPosition(1)
        }

        // Opens album creation regardless of which page is currently selected.
        viewBinding.btnHomeTelroToCreate.setClickAction {
            CreateAlbumLauncher.open(null)
        }

        viewBinding.vpHomeTelroTo.adapter = HomeTelroToPagerAdapter(this)
        // Swipes go through selectTab just as the buttons do, so state.position stays the single source
        // for both the page and the button state.
        viewBinding.vpHomeTelroTo.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            // The pager index uses the same numbering as the buttons, so a swipe to page 1 stores
            // 1, exactly as tapping Collect does.
            override fun onPageSelected(position: Int) {
                viewModel.setPosition(position)
            }
        })
    }
}

/*
 * Drives the square page: a search box tied to LanriVexVM, a MotionLayout header with a normal
 * state and a search pair (verifyStart, verifyEnd), and a tabbed ViewPager whose page count
 * follows the view model's enabledFlow. Pager selections are written back to the view model, and
 * the stored page is restored once when the view is created. The search box corner radius is
 * recomputed from transition progress so its shape tracks the header animation.
 */
package game.hero.ui.element.traditional.page.home.square

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.fragmentViewModel
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.b_2
import com.blankj.utilcode.util.l1_2
import com.blankj.utilcode.util.t_2
import com.noober.background.drawable.DrawableCreator
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentLanriVexBinding
import game.hero.ui.element.traditional.ext.launchInLifecycleScope
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.util.SearchInputUtil
import game.hero.ui.holder.impl.square.LanriVexVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 广场
 */
class LanriVexFragment : BaseBindingFrag<FragmentLanriVexBinding>() {

    override val layoutId: Int = R.layout.fragment_home_square

    override val viewBinding: FragmentLanriVexBinding by
        FragmentViewBindingDelegate(FragmentLanriVexBinding::class.java, this)

    private val viewModel: LanriVexVM by fragmentViewModel()


    override val title: String = "广场"

    override val statusBarView: View?
        get() = null

    /**
     * Left empty because the view reacts through the flows collected in onViewCreated rather than
     * through Mavericks state invalidation.
     */
    override fun invalidate() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SearchInputUtil.bindSearch(
            viewBinding.etLanriVexSearch,
            viewModel.queryFlow,
            viewModel::updateInput,
            viewModel::confirmSearch
        )

        // Main.immediate avoids an extra dispatch when already on the main thread, and both tab
        // and pager move to the saved page without animation.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.awaitState().let {
                val page = it.page
                viewBinding.tlLanriVex.B(page, false, false)
                viewBinding.vpLanriVex.setCurrentItem(page, false)
            }
        }

        viewBinding.mlLanriVexTop.addTransitionListener(object : TransitionAdapter() {

            // Only transitions between these two states reshape the background, so moves to or
            // from normal leave it as it is.
            val verifyStates: kotlin.Array<Int> = arrayOf(R.id.verifyStart, R.id.verifyEnd)

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                if (startId in verifyStates && endId in verifyStates) {
                    // Leaving verifyStart, the radius shrinks from inputHalfHeight toward dp16Px,
                    // and the reverse grows it back.
                    viewBinding.bgLanriVexSearch.background =
                        createBackground(R.id.verifyStart == startId, progress)
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // Runs only once the header has settled in verifyEnd, not during the animation.
                if (currentId == R.id.verifyEnd) {
                    KeyboardUtils.s(viewBinding.etLanriVexSearch)
                }
            }
        })

        viewBinding.vpLanriVex.addOnPageChangeListener(object :
            androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            // Keeps the view model's page in step so the restore above reopens the same tab.
            override fun onPageSelected(position: Int) {
                viewModel.setPage(position)
            }
        })

        // In normal state the button clears and re-runs the search. In verifyEnd it first clears
        // non-empty text, and only an empty field sends the header back to verifyStart. Other
        // states ignore the click.
        viewBinding.btnLanriVexCancel.setClickAction {
            if (viewBinding.mlLanriVexTop.currentState == R.id.normal) {
                viewModel.updateInput(null)
                viewModel.confirmSearch()
            } else if (viewBinding.mlLanriVexTop.currentState == R.id.verifyEnd && viewBinding.etLanriVexSearch.text.isNotEmpty()) {
                viewModel.updateInput(null)
                viewModel.confirmSearch()
            } else if (viewBinding.mlLanriVexTop.currentState == R.id.verifyEnd) {
                viewBinding.mlLanriVexTop.transitionToState(R.id.verifyStart)
            }
        }

        ViewPager1Delegate(
            viewBinding.vpLanriVex,
            viewBinding.tlLanriVex,
            false
        )

        // Each emission resets the header state and replaces the pager adapter.
        viewModel.enabledFlow.onEach {
            applySearchMode(it)
        }.launchInLifecycleScope(viewLifecycleOwner)
    }

    /**
     * Jumps without animation and sets the radius that the target state ends with: enabled gives
     * createBackground(false, 1f) = inputHalfHeight for verifyStart, and disabled gives dp16Px for
     * normal. A new adapter is built on each call, with two pages when enabled and one otherwise.
     */
    private fun applySearchMode(enabled: Boolean) {
        if (enabled) {
            viewBinding.bgLanriVexSearch.background =
                createBackground(false, 1f)
            viewBinding.mlLanriVexTop.jumpToState(R.id.verifyStart)
        } else {
            viewBinding.bgLanriVexSearch.background = createBackground(true, 1f)
            viewBinding.mlLanriVexTop.jumpToState(R.id.normal)
        }
        viewBinding.vpLanriVex.adapter = LanriVexPagerAdapter(this, if (enabled) 2 else 1)
    }

    private companion object {
        /**
         * Half of the dimen_home_square_input pixel offset, computed once when the companion is
         * first used.
         */
        private val inputHalfHeight =
            l1_2.a().resources.getDimensionPixelOffset(R.dimen.dimen_home_square_input) / 2

        private val dp16Px = b_2.m(16f)

        /**
         * The distance the corner radius travels over one full transition.
         */
        private val radiusDelta = inputHalfHeight - dp16Px

        private val searchBgColor = t_2.a(R.color.colorFFF2F3F5)

        /**
         * 根据切换进度生成搜索框背景，圆角在输入框半高与16dp之间过渡
         */
        fun createBackground(isStart2End: Boolean, progress: Float): Drawable? =
            let {
                // Example: with inputHalfHeight 40, dp16Px 32 and radiusDelta 8, progress 0.25
                // gives 40 - 2 = 38 from start to end, and 32 + 2 = 34 in the other direction.
                if (isStart2End) {
                    inputHalfHeight - radiusDelta * progress
                } else {
                    dp16Px + radiusDelta * progress
                }
            }.let {
                DrawableCreator.Builder()
                    .setCornersRadius(it)
                    .setSolidColor(searchBgColor).build()
            }
    }
}

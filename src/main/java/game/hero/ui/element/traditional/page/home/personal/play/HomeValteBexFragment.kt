/*
 * Shows a two-page pager with two buttons for page 0 and page 1, plus a switch bound to the user's
 * hidePlay flag. The selected page lives in PositionViewModel's position state. Button clicks and
 * swipes both write to that state, and its observer then enables the buttons and moves the pager.
 * Toggling the switch calls updateHidePlay. If that update fails, the view subscription flips the
 * switch back and the fragment subscription shows an error message.
 */
package game.hero.ui.element.traditional.page.home.personal.play

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.airbnb.mvrx.fragmentViewModel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentHomeValteBexBinding
import game.hero.ui.element.traditional.ext.setClickAction
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import game.hero.ui.holder.impl.personal.info.mine.UserInfoVM
import game.hero.ui.holder.impl.position.PositionState
import game.hero.ui.holder.impl.position.PositionViewModel
import game.hero.ui.holder.impl.personal.edit.UserEditState
import game.hero.ui.holder.impl.personal.edit.UserEditViewModel
import personal.ErrorLogger

class HomeValteBexFragment : BaseBindingFrag<FragmentHomeValteBexBinding>() {
    override val layoutId: Int
        get() {
            return R.layout.fragment_home_personal_play
        }

    override val viewBinding : FragmentHomeValteBexBinding by FragmentViewBindingDelegate(FragmentHomeValteBexBinding::class.java, this)

    private val viewModel : PositionViewModel by fragmentViewModel()

    private val userInfoVM : UserInfoVM by fragmentViewModel()

    private val userEditVM : UserEditViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate on the fragment, so the error message does not depend on the
        // view. uniqueOnly() stops the same failure from being shown again when the subscription
        // restarts.
        userEditVM.onAsync(UserEditState::updateHidePlayState, uniqueOnly(), onFail = { error ->
            ErrorLogger.showError(error, this@HomeValteBexFragment, R.string.string_personal_edit_update_hide_play_failed)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 更新失败时恢复开关状态
        userEditVM.onAsync(UserEditState::updateHidePlayState, uniqueOnly("view"), onFail = {
            viewBinding.sbHomeValteBexHide.toggleNoEvent()
        })
        // 同步“隐藏玩过”开关状态，未进入前台时直接设置，不播放动画
        userInfoVM.userInfoFlow()
            .map { it.hidePlay }
            .distinctUntilChanged()
            .onEach { hidePlay ->
                if (lifecycle.currentState < Lifecycle.State.RESUMED) {
                    // The NoEvent setters do not fire the listener set later on the switch, so
                    // syncing from user info never sends updateHidePlay back.
                    viewBinding.sbHomeValteBexHide.setCheckedImmediatelyNoEvent(hidePlay)
                } else {
                    viewBinding.sbHomeValteBexHide.setCheckedNoEvent(hidePlay)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each page disables its own button. For example, position 1 enables the local button and
        // disables the down button.
        viewModel.onEach(PositionState::position) { position ->
            viewBinding.btnHomeValteBexLocal.isEnabled = position != 0
            viewBinding.btnHomeValteBexDown.isEnabled = position != 1
            viewBinding.vpHomeValteBex.setCurrentItem(position, false)
        }

        // Only user toggles reach this listener, because every programmatic change uses a NoEvent
        // setter.
        viewBinding.sbHomeValteBexHide.setOnCheckedChangeListener { _, isChecked -> userEditVM.updateHidePlay(isChecked) }
        viewBinding.btnHomeValteBexLocal.setClickAction { selectPage(0) }
        viewBinding.btnHomeValteBexDown.setClickAction { selectPage(1) }

        // Waits for the current state once, then moves the pager to the stored page without
        // animation.
        viewLifecycleOwner.lifecycleScope.launch {
            val selectPage = viewModel.awaitState().position
            viewBinding.vpHomeValteBex.setCurrentItem(selectPage, false)
        }

        viewBinding.vpHomeValteBex.adapter = HomeValteBexAdapter(this)
        // Swipes write the page back to state. A button click also lands here once the pager
        // changes page, so setPosition can run twice with the same value.
        viewBinding.vpHomeValteBex.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.setPosition(position)
            }
        })
    }

    override val title: String
        get() {
            return "个人中心-玩过"
        }

    override val backView: View?
        get() {
            return null
        }

    /**
     * Left empty because the UI updates through the onEach subscriptions above.
     */
    override fun invalidate() {}

    /**
     * Writes the state first, then scrolls with animation. The state observer also calls
     * setCurrentItem, but without animation.
     */
    private fun selectPage(page:Int) {
        viewModel.setPosition(page)
        viewBinding.vpHomeValteBex.setCurrentItem(page, true)
    }

}

/*
 * A centered dialog shows the given user's avatar, nickname and ID. It lets the user either close
 * it and open a separate binding dialog, or confirm binding the email. Confirming opens a second
 * popup whose continue button calls viewModel.confirmBind. The result comes back through
 * viewModel.stateFlow: a failure is shown as an error, and a success closes this dialog and opens
 * a popup whose button relaunches the app.
 */
package game.hero.ui.element.traditional.page.dialog.bind

import android.annotation.SuppressLint
import android.view.View

import androidx.fragment.app.Fragment

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success

import bindemail.BindEmailViewModel

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.BasePopupView

import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseCenterDialog
import game.hero.ui.element.traditional.databinding.DialogBindEmailTipBinding
import game.hero.ui.element.traditional.ext.collectIn
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.page.dialog.server.ServerErrorDialog

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import com.lxj.xpopup.XPopup

import personal.ErrorLogger

@SuppressLint("ViewConstructor")
class BindEmailTipDialog(
    private val fragment: Fragment,
    private val userInfo: SimpleUserInfo,
    private val viewModel: BindEmailViewModel,
    private val showBindDialogBlock: () -> Unit
) : BaseCenterDialog<DialogBindEmailTipBinding>(fragment) {

    override val contentResId: Int
        get() = R.layout.dialog_bind_email_tip

    override fun onCreate() {
        viewModel.loadInfo()
        //关闭后打开绑定对话框
        viewBinding.btnDialogBindEmailTipChange.setClickAction {
            // dismissWith runs showBindDialogBlock only after this dialog has closed, so the two
            // dialogs never overlap.
            dismissWith(showBindDialogBlock)
        }
        viewBinding.btnDialogBindEmailTipConfirm.setClickAction {
            showChangeEmailDialog()
        }
        //数据填充
        viewBinding.ivDialogBindEmailTipUserAvatar.loadImage(userInfo.avatar)
        viewBinding.tvDialogBindEmailTipUserNick.text = userInfo.nickname
        viewBinding.tvDialogBindEmailTipUserId.text = StringUtils.getString(R.string.string_common_id_format, userInfo.userId)
        // distinctUntilChanged drops repeated emissions of the same confirmResult. Without it,
        // unrelated state updates could show the same error again or dismiss twice.
        viewModel.stateFlow
            .map { it.confirmResult }
            .distinctUntilChanged()
            .onEach {
                // Results that are neither Fail nor Success, such as loading, fall to else and are
                // ignored.
                when (it) {
                    is Fail -> ErrorLogger.showError(it.error, fragment)
                    is Success -> dismissWith { showEmailBoundDialog() }
                    else -> Unit
                }
            }
            .collectIn(this)
    }

    override fun bindView(view: View): DialogBindEmailTipBinding {
        return DialogBindEmailTipBinding.bind(view)
    }

    //确认绑定
    private fun showChangeEmailDialog() {
        // Cancel runs only the no-op EmptyPopupAction.consume, so tapping it starts no binding.
        val cancelBtn = ServerErrorDialog.BtnInfo(
            R.string.string_common_cancel,
            R.color.colorFF999999,
            true,
            EmptyPopupAction::consume
        )
        // Continue starts the bind for this user. Its outcome arrives through the stateFlow
        // collector in onCreate, not here.
        val continueBtn = ServerErrorDialog.BtnInfo(R.string.string_common_continue, R.color.colorFF999999, true) {
            viewModel.confirmBind(userInfo.userId)
        }
        // The confirmation text combines the user's nickname with the email from
        // currentEmailInfo(), which is read each time the confirm button is tapped.
        viewModel.currentEmailInfo().run {
            ServerErrorDialog(
                fragment,
                StringUtils.getString(R.string.string_dialog_bind_email_confirm_format, userInfo.nickname, email),
                false,
                EmptyCancelAction::invoke,
                cancelBtn,
                continueBtn
            )
        }.run {
            // Each tap builds a new popup, and isDestroyOnDismiss(true) lets XPopup release it
            // once it is closed.
            XPopup.Builder(fragment.context)
                .isDestroyOnDismiss(true)
                .asCustom(this)
                .show()
        }
    }

    //绑定成功对话框
    private fun showEmailBoundDialog() {
        val restartBtn = ServerErrorDialog.BtnInfo(
            R.string.string_dialog_bind_email_restart,
            R.color.colorPrimary,
            true,
            DismissPopupAction::consumeAndDismiss
        )
        StringUtils.getString(R.string.string_dialog_bind_email_confirm_success).run {
            ServerErrorDialog(fragment, this, false, EmptyRestartAction::invoke, restartBtn, null)
        }.run {
            // Back presses and outside taps are disabled, which steers the user to the restart
            // button.
            XPopup.Builder(fragment.context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(this)
        }.show()
    }

    //空功能点击
    private object EmptyPopupAction {
        /**
         * This has the popup-taking click signature that BtnInfo expects, and it does nothing.
         */
        fun consume(view: BasePopupView) {}
    }

    //空功能点击
    private object EmptyCancelAction {
        operator fun invoke() {}
    }

    //重启应用
    private object DismissPopupAction {
        fun consumeAndDismiss(popupView: BasePopupView) {
            // The true argument also kills the current process, so this popup needs no separate
            // dismiss.
            AppUtils.relaunchApp(true)
        }
    }

    //空功能点击
    private object EmptyRestartAction {
        operator fun invoke() {}
    }
}

/*
 * Shows a centered dialog for binding an email address, driven entirely by the view model's state
 * flow. The email and code fields are two-way bound to state. The enabled flag and label of the
 * code button, and the label of the commit button, are derived from that state. Clicks are
 * forwarded to sendCode and commit, and their outcomes come back through sendState and userInfo. A
 * successful commit with no user info closes the dialog with a toast; a returned user info is
 * passed to showTipBlock through dismissWith.
 */
package game.hero.ui.element.traditional.page.dialog.bind

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import bindemail.BindEmailViewModel
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import app.error.ApiException
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseCenterDialog
import game.hero.ui.element.traditional.databinding.DialogBindEmailBinding
import game.hero.ui.element.traditional.ext.collectIn
import game.hero.ui.element.traditional.ext.setClickAction
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import personal.ErrorLogger
import personal.InputBinder

/**
 * The constructor takes a fragment, a view model and a callback instead of the standard view
 * constructor arguments, so the ViewConstructor lint check is suppressed.
 */
@SuppressLint("ViewConstructor")
class BindEmailDialog(
    private val fragment: Fragment,
    private val viewModel: BindEmailViewModel,
    private val showTipBlock: (SimpleUserInfo) -> Unit
) : BaseCenterDialog<DialogBindEmailBinding>(fragment) {
    override val contentResId = R.layout.dialog_bind_email

    override fun onCreate() {
        with(viewModel) {
            // load is called at the start of onCreate, before the inputs and collectors below are
            // set up.
            load()
            // The field displays the email held in state and sends each edit back through
            // updateEmail, so the view model's state stays the source of the displayed text.
            InputBinder.bindInput(
                viewBinding.etDialogBindEmailEmail,
                null,
                false,
                null,
                stateFlow.map { it.email },
                ::updateEmail,
                lifecycleScope
            )
            InputBinder.bindInput(
                viewBinding.etDialogBindEmailCode,
                null,
                false,
                null,
                stateFlow.map { it.code },
                ::updateCode,
                lifecycleScope
            )

            // The code button is enabled only while no send is in flight and the countdown is zero
            // or below. distinctUntilChanged skips re-setting the flag when other parts of the
            // state change.
            stateFlow.map { it.sendState !is Loading && it.countdown <= 0 }
                .distinctUntilChanged()
                .onEach { viewBinding.btnDialogBindEmailCode.isEnabled = it }
                .collectIn(this@BindEmailDialog)
            stateFlow.map { state ->
                when {
                    // The countdown is checked first, so a countdown of 30 shows "30S" even while
                    // a send is loading.
                    state.countdown > 0 -> "${state.countdown}S"
                    state.sendState is Loading -> StringUtils.getString(R.string.string_dialog_bind_email_btn_code_sending)
                    else -> StringUtils.getString(R.string.string_dialog_bind_email_btn_code_enable)
                }
            }
                .distinctUntilChanged()
                .onEach { viewBinding.btnDialogBindEmailCode.text = it }
                .collectIn(this@BindEmailDialog)

            stateFlow.map { it.userInfo }
                .map {
                    // The commit label switches to busy only while userInfo is Loading. Fail,
                    // Success and Uninitialized all show the idle text.
                    when (it) {
                        is Fail, is Success, Uninitialized -> R.string.string_dialog_bind_email_idle
                        is Loading -> R.string.string_dialog_bind_email_busy
                    }
                }
                .distinctUntilChanged()
                .onEach { viewBinding.btnDialogBindEmailCommit.setText(it) }
                .collectIn(this@BindEmailDialog)

            viewBinding.btnDialogBindEmailCode.setClickAction { viewModel.sendCode() }
            viewBinding.btnDialogBindEmailCommit.setClickAction { viewModel.commit() }

            // distinctUntilChanged keeps a repeated emission of the same send result from showing
            // the toast or the error again.
            stateFlow.map { it.sendState }
                .distinctUntilChanged()
                .onEach { result ->
                    when (result) {
                        is Fail -> {
                            val error = result.error
                            ErrorLogger.showError(error, fragment)
                            when (error) {
                                is ApiException.MessageException -> {
                                    // The exception's message text is parsed as the countdown
                                    // start. A message of "60" gives 60, and a non-numeric message
                                    // falls back to 1.
                                    startCountdown(error.msg.toIntOrNull() ?: 1)
                                }
                            }
                        }

                        is Success -> {
                            ToastUtils.showShort(R.string.string_dialog_bind_email_send_sms_success)
                        }

                        else -> Unit
                    }
                }
                .collectIn(this@BindEmailDialog)
            stateFlow.map { it.userInfo }
                .distinctUntilChanged()
                .onEach { result ->
                    when (result) {
                        is Fail -> {
                            val error = result.error
                            ErrorLogger.showError(error, fragment)
                        }

                        is Success -> {
                            // A null payload closes the dialog with a success toast. A non-null
                            // user info is handed to showTipBlock instead.
                            when (val userInfo = result()) {
                                null -> {
                                    ToastUtils.showShort(R.string.string_dialog_bind_email_success)
                                    dismiss()
                                }

                                else -> {
                                    dismissWith { showTipBlock(userInfo) }
                                }
                            }
                        }

                        else -> Unit
                    }
                }
                .collectIn(this@BindEmailDialog)
        }
    }

    override fun bindView(view: View) = DialogBindEmailBinding.bind(view)
}

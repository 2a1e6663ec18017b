/*
 * Runs a phone-binding dialog: the user types a phone number and an SMS code, requests a code,
 * then submits both to bind the phone. Text edits flow one way into SmsViewModel, and submit reads
 * SmsViewModel's state to call BindViewModel.bindPhone. BindViewModel's state flow is collected
 * for the lifecycle of the dialog and its bind result is turned into toasts or dismissal. The
 * public setPhone, setCode, setSubmitEnabled and renderCodeButton methods let a caller push
 * view-model state back into the views.
 */
package game.hero.ui.element.traditional.page.dialog.bind

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogBindPhoneBinding
import game.hero.ui.element.traditional.ext.onClick
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import bind.BindViewModel
import sms.SmsViewModel
import smscode.CodeButtonState

class BindPhoneDialog(
    fragment: Fragment,
    private val titleRes: Int,
    private val smsViewModel: SmsViewModel,
    private val bindViewModel: BindViewModel,
) : BaseDialog<DialogBindPhoneBinding>(fragment, R.layout.dialog_bind_phone) {

    init {
        // Height is 0.75 of ScreenUtils.getScreenHeight(), truncated, e.g. 2000 gives 1500.
        setHeight((ScreenUtils.getScreenHeight() * 0.75).toInt())
    }

    /**
     * Shows by fading in while scaling from the centre; the dismiss animation below mirrors it
     * with a fade out.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.IN)
            .withScale(ScaleConfig.CENTER)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.OUT)
            .withScale(ScaleConfig.CENTER)
            .toDismiss()
    }

    override fun bindView(view: View): DialogBindPhoneBinding {
        return DialogBindPhoneBinding.bind(view)
    }

    /**
     * Only writes when the text differs, because setText fires afterTextChanged and would send the
     * same value back to SmsViewModel and reset the cursor; after a write the cursor goes to the
     * end, e.g. "138" selects index 3.
     */
    private fun setTextIfChanged(editText: EditText?, value: String) {
        if (editText == null) return
        if (editText.text.toString() != value) {
            editText.setText(value)
            editText.setSelection(value.length)
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        viewBinding.btnDialogBindPhoneClose.onClick { dismiss() }
    }

    override fun onCreateLifecycle() {
        super.onCreateLifecycle()

        viewBinding.tvDialogBindPhoneTitle.setText(titleRes)

        viewBinding.btnDialogBindPhoneClose.onClick { dismiss() }

        // The button only triggers sending; its label and enabled state come from
        // renderCodeButton.
        viewBinding.btnDialogBindPhoneCode.onClick(smsViewModel::sendSmsCode)

        viewBinding.btnDialogBindPhoneSubmit.onClick {
            lifecycleScope.launch {
                // Submit uses the phone and code held in SmsViewModel's state, not the EditText
                // contents read directly, so the watchers below must have pushed every edit first.
                val uiInfo = smsViewModel.awaitState()
                bindViewModel.bindPhone(uiInfo.phone, uiInfo.code, null)
            }
        }

        viewBinding.etDialogBindPhonePhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty string, so the view model always receives a
                // non-null value.
                smsViewModel.updatePhone(s?.toString() ?: "")
            }
        })

        viewBinding.etDialogBindPhoneCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Same null-to-empty rule as the phone field.
                smsViewModel.updateCode(s?.toString() ?: "")
            }
        })

        val flow = bindViewModel.stateFlow
        lifecycleScope.launch {
            launch {
                // Eagerly starts collecting at once inside this child coroutine, and cancelling
                // lifecycleScope stops it.
                val results = flow
                    .shareIn(this, SharingStarted.Eagerly)
                // Only the result field is watched, and distinctUntilChanged drops repeats, so
                // state updates that leave the result unchanged do not toast or dismiss again.
                val binds = results.map { it.result }.distinctUntilChanged()

                binds.onEach { ret ->
                    when (ret) {
                        is Success -> {
                            // A Success whose value is empty shows the success toast; any
                            // non-empty value closes the dialog instead.
                            if (ret().isEmpty()) {
                                ToastUtils.showShort(R.string.string_dialog_bind_phone_success)
                            } else {
                                dismiss()
                            }
                        }
                        is Fail -> {
                            // Shows the failure's message; every other result state, such as not
                            // yet started or loading, leaves the UI unchanged.
                            ToastUtils.showShort(ret.error.message)
                        }
                        else -> {}
                    }
                }.launchIn(this)
            }
        }
    }

    fun setPhone(value: String) {
        setTextIfChanged(viewBinding.etDialogBindPhonePhone, value)
    }

    fun setCode(value: String) {
        setTextIfChanged(viewBinding.etDialogBindPhoneCode, value)
    }

    /**
     * Lets the caller gate submission, for example until both fields are filled as it decides.
     */
    fun setSubmitEnabled(enabled: Boolean) {
        viewBinding.btnDialogBindPhoneSubmit.isEnabled = enabled
    }

    /**
     * Sets the label from the state and takes enablement from state.isEnabled separately, so each
     * label can be paired with either enabled value.
     */
    fun renderCodeButton(state: CodeButtonState) {
        viewBinding.btnDialogBindPhoneCode.text = when (state) {
            CodeButtonState.Sending -> {
                StringUtils.getString(R.string.string_dialog_bind_phone_btn_code_sending)
            }

            CodeButtonState.Enabled -> {
                StringUtils.getString(R.string.string_dialog_bind_phone_btn_code_enable)
            }

            is CodeButtonState.Countdown -> {
                // Countdown shows the remaining seconds with an S suffix, e.g. 42 gives "42S".
                String.format("%dS", state.seconds)
            }
        }
        viewBinding.btnDialogBindPhoneCode.isEnabled = state.isEnabled
    }
}

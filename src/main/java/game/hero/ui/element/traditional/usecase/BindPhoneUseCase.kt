/*
 * Runs a phone-binding flow for a fragment. showDialog stores a success callback and opens the
 * bind dialog. Registering as a lifecycle observer in init lets onCreate feed phone, code, send
 * status and submit state from the SMS view model into that dialog, and show toasts for SMS send
 * results. onCreate also starts a task on the bind view model's result: an empty list completes
 * the binding, while a non-empty one opens the account-picker dialog.
 */
package game.hero.ui.element.traditional.usecase

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.ToastUtils

import ge.TaskManager

import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseFragment
import game.hero.ui.element.traditional.page.dialog.bind.BindPhoneDialog
import game.hero.ui.element.traditional.page.dialog.bind.BindPhoneUserDialog

import sms.HomeEditState
import sms.SmsViewModel

import bind.BindViewModel

class BindPhoneUseCase<F : BaseFragment>(
    private val fragment: F,
    private val titleRes: Int,
    private val smsCodeViewModel: SmsViewModel,
    private val bindViewModel: BindViewModel
) : DefaultLifecycleObserver {
    private val bindPhoneDialog by lazy {
        BindPhoneDialog(
            fragment,
            titleRes,
            smsCodeViewModel,
            bindViewModel
        )
    }
    private val bindPhoneUserDialog by lazy {
        BindPhoneUserDialog(
            fragment, smsCodeViewModel, bindViewModel
        )
    }
    /**
     * Set by showDialog and invoked only after an empty bind result; a later showDialog call
     * replaces it.
     */
    private var onSuccess: (() -> Unit)? = null

    private val taskManager by lazy {
        TaskManager(fragment)
    }

    /**
     * Because observers added to a lifecycle are caught up to its current state, onCreate still
     * runs if the fragment is already created.
     */
    init {
        fragment.lifecycle.addObserver(this)
    }

    fun showDialog(onSuccess: (() -> Unit)? = null) {
        this.onSuccess = onSuccess
        bindPhoneDialog.showPopupWindow()
    }

    override fun onCreate(owner: LifecycleOwner) {
        with(fragment) {
            smsCodeViewModel.onEach(
                HomeEditState::phone
            ) { phone ->
                bindPhoneDialog.setPhone(phone)
            }
            smsCodeViewModel.onEach(
                HomeEditState::code
            ) { code ->
                bindPhoneDialog.setCode(code)
            }
            smsCodeViewModel.onEach(
                HomeEditState::smsSendStatus
            ) { smsSendStatus ->
                bindPhoneDialog.renderCodeButton(smsSendStatus)
            }
            smsCodeViewModel.onEach(
                HomeEditState::isSubmitEnable
            ) { isSubmitEnabled ->
                bindPhoneDialog.setSubmitEnabled(isSubmitEnabled)
            }
            // A failed send shows the exception's own message, and a successful one shows a fixed
            // string.
            smsCodeViewModel.onAsync(
                HomeEditState::sendState,
                deliveryMode = uniqueOnly(),
                onFail = { e -> ToastUtils.showShort(e.message) },
                onSuccess = { ToastUtils.showShort(R.string.string_dialog_bind_phone_send_sms_success) }
            )
        }
        // REQUEST_TAG names this task, and the busy string is passed as its second lambda.
        taskManager.start(
            REQUEST_TAG,
            bindViewModel,
            { result },
            { R.string.string_dialog_bind_phone_busy },
            {
                // An empty list means the phone was bound; otherwise the user must pick an account
                if (it.isEmpty()) {
                    ToastUtils.showShort(R.string.string_dialog_bind_phone_success)
                    // The picker may still be open from an earlier non-empty result, so it is
                    // closed before success is reported.
                    bindPhoneUserDialog.dismiss()
                    onSuccess?.invoke()
                    return@start
                }
                // Users are loaded first so the picker opens showing the current list.
                bindPhoneUserDialog.updateUsers(it)
                bindPhoneUserDialog.showPopupWindow()
            },
            { ToastUtils.showShort(R.string.string_dialog_bind_phone_failed) }
        )
    }

    companion object {
        const val REQUEST_TAG = "bindPhone"
    }
}

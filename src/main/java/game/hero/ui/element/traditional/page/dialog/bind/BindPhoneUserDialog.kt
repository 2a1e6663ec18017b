/*
 * A bottom-anchored dialog that lists accounts and binds the tapped one to a phone number.
 * updateUsers rebuilds the recycler with one row per UserInfo. Each row's click handler reads the
 * uid stored on that row's model and hands it to submitUser. submitUser takes the phone and code
 * from the SMS view model's state and passes them with the uid to bindViewModel.bindPhone. The
 * close button only dismisses the dialog.
 */
package game.hero.ui.element.traditional.page.dialog.bind

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import bind.BindViewModel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogBindPhoneUserBinding
import game.hero.ui.element.traditional.ext.setClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import sms.SmsViewModel
import user.UserInfo

class BindPhoneUserDialog(
    fragment: Fragment,
    private val smsViewModel: SmsViewModel,
    private val bindViewModel: BindViewModel,
) : BaseDialog<DialogBindPhoneUserBinding>(fragment, R.layout.dialog_bind_phone_user, Gravity.BOTTOM) {
    override fun onCreateDismissAnimation(): Animation = AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()

    override fun onCreateShowAnimation(): Animation = AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        viewBinding.btnDialogBindPhoneUserClose.setClickListener { dismiss() }
    }

    override fun bindView(view: View): DialogBindPhoneUserBinding = DialogBindPhoneUserBinding.bind(view)

    // Binds the chosen account using the current SMS verification state.
    private fun submitUser(uid: String) {
        // The coroutine runs in the dialog's lifecycleScope on the main dispatcher, so the state
        // lookup and the bind call happen in that order within one launch.
        lifecycleScope.launch(Dispatchers.Main) {
            val state = smsViewModel.awaitState()
            bindViewModel.bindPhone(state.phone, state.code, uid)
        }
    }

    fun updateUsers(info: List<UserInfo>) {
        viewBinding.rvDialogBindPhoneUser.withModels {
            info.forEachIndexed { i, userInfo ->
                add(RvItemBindPhoneUserModel_().apply {
                    // The Epoxy id is keyed on userId, so diffing matches rows by user rather than
                    // by position; two entries with the same userId would share an id.
                    id(userInfo.userId)

                    uid(userInfo.userId)
                    avatarUrl(userInfo.avatarUrl)
                    nick(userInfo.nickname)
                    device(userInfo.device)
                    // Only index 0 shows the current marker. With three users, the first row gets
                    // true and the other two get false.
                    isCur(i == 0)

                    // previousModel is the model bound to the tapped view, so the uid submitted is
                    // always that row's own uid.
                    click { previousModel, _, _, _ ->
                        submitUser(previousModel.uid())
                    }
                })
            }
        }
    }
}

/*
 * Drives the profile edit screen: it shows avatar, nickname, signature, phone, e-mail and the
 * hide-play flag, and routes a tap on each row to an editor, a dialog or the image picker.
 * Displayed values come from UserInfoVM's user info flow, which observeFlow splits by field.
 * Changes are written through UserEditViewModel, and onAsync watches its avatar and hide-play
 * results to report failures. Phone binding is handed to BindPhoneUseCase, and e-mail binding to
 * two popups that can reopen each other.
 */
package game.hero.ui.element.traditional.page.personal.edit.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import bind.BindViewModel
import bindemail.BindEmailViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.lxj.xpopup.XPopup
import com.yalantis.ucrop.UCrop
import user.UserInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentPersonalEditHomeBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonTopBarBinding
import game.hero.ui.element.traditional.ext.onClick
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.toUri
import game.hero.ui.element.traditional.picker.pick
import game.hero.ui.element.traditional.page.dialog.bind.BindEmailDialog
import game.hero.ui.element.traditional.page.dialog.bind.BindEmailTipDialog
import game.hero.ui.element.traditional.page.personal.edit.nick.PersonalEditNickActivity
import game.hero.ui.element.traditional.page.personal.edit.signature.PersonalEditSignatureActivity
import game.hero.ui.holder.impl.personal.edit.UserEditState
import game.hero.ui.holder.impl.personal.edit.UserEditViewModel
import game.hero.ui.element.traditional.usecase.BindPhoneUseCase
import game.hero.ui.holder.impl.personal.info.mine.UserInfoVM
import personal.ErrorLogger
import personal.MediaPickerUtil
import personal.PersonalUtil
import sms.SmsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class PersonalEditHomeFragment : BaseBindingFrag<FragmentPersonalEditHomeBinding>() {

    override val layoutRes = R.layout.fragment_personal_edit_home
    override val viewBinding by FragmentViewBindingDelegate(FragmentPersonalEditHomeBinding::class.java, this)
    private val topBinding by FragmentViewBindingDelegate(IncludeCommonTopBarBinding::class.java, this)

    private val viewModel: UserInfoVM by fragmentViewModel()

    private val editViewModel: UserEditViewModel by fragmentViewModel()

    private val smsCodeViewModel: SmsViewModel by fragmentViewModel()

    private val bindPhoneViewModel: BindViewModel by fragmentViewModel()

    /**
     * Built on the first tap of the phone row and reused after that, sharing this fragment's SMS
     * and bind view models.
     */
    private val bindPhoneUseCase by lazy {
        BindPhoneUseCase(this, R.string.string_personal_edit_home_bind_phone_title, smsCodeViewModel, bindPhoneViewModel)
    }

    // the e-mail row: its dialog, and the tip when the e-mail belongs to another account
    private val bindEmailViewModel: BindEmailViewModel by fragmentViewModel()

    /**
     * Each call builds a new bind dialog whose callback receives a user and opens the tip dialog.
     * The tip dialog is given this method so it can bring the bind dialog back, and it is
     * destroyed when dismissed.
     */
    private fun showBindEmail() {
        XPopup.Builder(requireContext()).asCustom(BindEmailDialog(this, bindEmailViewModel) { user ->
            XPopup.Builder(requireContext()).isDestroyOnDismiss(true).asCustom(BindEmailTipDialog(this, user, bindEmailViewModel, ::showBindEmail)).show()
        }).show()
    }

    /**
     * Left empty because every view is updated by the flow observers and onAsync subscriptions
     * instead.
     */
    override fun invalidate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 更新头像状态
        editViewModel.onAsync(UserEditState::updateAvatarState, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this@PersonalEditHomeFragment, R.string.string_personal_edit_update_avatar_failed)
        })
        // 更新隐藏玩消息
        editViewModel.onAsync(UserEditState::updateHidePlayState, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this@PersonalEditHomeFragment, R.string.string_personal_edit_update_hide_play_failed)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBinding.tvCommonTopBarTitle.setText(R.string.string_personal_edit_home_title)

        // The id "view" keeps this subscription apart from the onCreate one on the same property.
        // On failure the switch is flipped back without a checked-change event, so the listener
        // does not send another updateHidePlay.
        editViewModel.onAsync(UserEditState::updateHidePlayState, uniqueOnly("view"), onFail = {
            viewBinding.sbPersonalHomeHidePlay.toggleNoEvent()
        })

        // The current text is passed to the editor as its starting value, and the nickname row
        // does the same.
        viewBinding.tvPersonalHomeSignature.onClick {
            PersonalEditSignatureActivity.start(viewBinding.tvPersonalHomeSignature.text.toString())
        }

        viewBinding.tvPersonalHomePhone.onClick {
            bindPhoneUseCase.showDialog()
        }
        viewBinding.tvPersonalHomeEmail.onClick { showBindEmail() }

        viewBinding.ivPersonalHomeAvatar.onClick {
            openImagePicker()
        }

        viewBinding.tvPersonalHomeNick.onClick {
            PersonalEditNickActivity.start(viewBinding.tvPersonalHomeNick.text.toString())
        }

        // 隐藏玩状态改变
        viewBinding.sbPersonalHomeHidePlay.setOnCheckedChangeListener { _, isChecked ->
            editViewModel.updateHidePlay(isChecked)
        }
        // 观察Flow变化
        val flow = viewModel.userInfoFlow()
        // Each observer collects the same flow in its own coroutine. For example, a new nickname
        // with an unchanged avatar URL runs only the nickname block.
        flow.observeFlow(selector = UserInfo::avatarUrl) {
            viewBinding.ivPersonalHomeAvatar.loadImage(it)
        }
        flow.observeFlow(selector = UserInfo::nickname) {
            viewBinding.tvPersonalHomeNick.text = it
        }
        flow.observeFlow(selector = UserInfo::signature) {
            viewBinding.tvPersonalHomeSignature.text = it
        }
        flow.observeFlow(selector = UserInfo::phone) {
            viewBinding.tvPersonalHomePhone.text = it
        }
        flow.observeFlow(selector = UserInfo::email) {
            viewBinding.tvPersonalHomeEmail.text = PersonalUtil.withEmailFallback(it)
        }
        // Both branches use NoEvent setters, so showing the stored flag does not fire the listener
        // and send it back to updateHidePlay.
        flow.observeFlow(selector = UserInfo::hidePlay) { isHidePlay ->
            // 页面未处于前台时直接切换开关, 不播放动画
            if (lifecycle.currentState < Lifecycle.State.RESUMED) {
                viewBinding.sbPersonalHomeHidePlay.setCheckedImmediatelyNoEvent(isHidePlay)
            } else {
                viewBinding.sbPersonalHomeHidePlay.setCheckedNoEvent(isHidePlay)
            }
        }
    }

    // 只在选取的值发生变化时回调
    private fun <T> Flow<UserInfo>.observeFlow(
        selector: (UserInfo) -> T,
        block: (T) -> Unit
    ) {
        // Collection runs in viewLifecycleOwner.lifecycleScope and stops when the view is
        // destroyed. Call this only while the view exists, because viewLifecycleOwner throws
        // outside that window.
        map { selector(it) }
            .distinctUntilChanged()
            .onEach(block)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Allows one image, permits the camera and forces a square crop before the result reaches the
     * callback.
     */
    private fun openImagePicker() {
        val options = UCrop.Options()
        //设置裁剪的宽高比
        options.withAspectRatio(1f, 1f)
        val model = MediaPickerUtil.configPictureSelector(requireActivity(), true).maxSelectNum(1)
            .isCamera(true)
            .isEnableCrop(true)
            .basicUCropConfig(options)
        model.pick { media ->
            val imageUri = media.toUri()
            // A picked item that gives no URI is dropped, and the avatar stays as it was.
            if (imageUri != null) {
                editViewModel.updateAvatar(imageUri)
            }
        }
    }
}

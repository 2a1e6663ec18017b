package game.hero.ui.element.traditional.page.personal.edit.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.fragmentViewModel
import com.yalantis.ucrop.UCrop
import entity.UserInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentPersonalEditHomeBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonTopBarBinding
import game.hero.ui.element.traditional.ext.onClick
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.toUri
import game.hero.ui.element.traditional.picker.UCropEngine
import game.hero.ui.element.traditional.picker.pickSingle
import game.hero.ui.element.traditional.usecase.BindPhoneUseCase
import game.hero.ui.holder.impl.personal.edit.UserEditState
import game.hero.ui.holder.impl.personal.edit.UserEditViewModel
import game.hero.ui.holder.impl.personal.info.mine.UserInfoViewModel
import game.hero.ui.holder.impl.sms.BindPhoneSmsCodeViewModel
import game.hero.ui.holder.impl.user.BindPhoneViewModel
import helper.ErrorHandler
import helper.MediaPickerUtil
import message.MessageHelper
import route.toEditNickname
import route.toEditSignature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class PersonalEditHomeFragment : BaseBindingFrag<FragmentPersonalEditHomeBinding>() {

    override val layoutRes = R.layout.fragment_personal_edit_home
    override val viewBinding by FragmentViewBindingDelegate(FragmentPersonalEditHomeBinding::class.java, this)
    private val topBinding by FragmentViewBindingDelegate(IncludeCommonTopBarBinding::class.java, this)

    private val viewModel: UserInfoViewModel by fragmentViewModel()

    private val editViewModel: UserEditViewModel by fragmentViewModel()

    private val smsCodeViewModel: BindPhoneSmsCodeViewModel by fragmentViewModel()

    private val bindPhoneViewModel: BindPhoneViewModel by fragmentViewModel()

    private val bindPhoneUseCase by lazy {
        BindPhoneUseCase(this, R.string.string_personal_edit_home_bind_phone_title, smsCodeViewModel, bindPhoneViewModel)
    }

    private val messageHelper by lazy {
        MessageHelper(this)
    }

    /**
     * Intentionally empty. The UI is driven by the flows collected in onViewCreated instead.
     */
    override fun invalidate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 更新头像状态
        editViewModel.onEach(UserEditState::updateAvatarAsync, uniqueOnly()) {
            messageHelper.showFailure(it, R.string.string_personal_edit_update_avatar_failed)
        }
        // 更新隐藏玩消息
        editViewModel.onAsync(UserEditState::updateHidePlayAsync, uniqueOnly(), onFail = {
            ErrorHandler.handle(it, this@PersonalEditHomeFragment, R.string.string_personal_edit_update_hide_play_failed)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBinding.tvCommonTopBarTitle.setText(R.string.string_personal_edit_home_title)

        // Registered per view with its own "view" key so it does not clash with the onCreate
        // subscription on the same property. Its onFail touches the switch, which exists only
        // while this view does.
        editViewModel.onAsync(UserEditState::updateHidePlayAsync, uniqueOnly("view"), onFail = {
            viewBinding.sbPersonalHomeHidePlay.o()
        })

        onClick(viewBinding.tvPersonalHomeSignature) {
            toEditSignature(this, viewBinding.tvPersonalHomeSignature.text.toString())
        }

        onClick(viewBinding.tvPersonalHomePhone) {
            bindPhoneUseCase.show()
        }

        onClick(viewBinding.ivPersonalHomeAvatar) {
            openImagePicker()
        }

        onClick(viewBinding.tvPersonalHomeNick) {
            // The nickname is read from the current UserInfo, while the signature is taken from
            // the text view's displayed text.
            toEditNickname(this, viewModel.currentUserInfo().nickname)
        }

        // 隐藏玩状态改变
        viewBinding.sbPersonalHomeHidePlay.setOnCheckedChangeListener { _, isChecked ->
            editViewModel.updateHidePlay(isChecked)
        }
        // 观察Flow变化
        val flow = viewModel.flow()
        flow.observeFlow(selector = UserInfo::avatar) {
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
        // The NoEvent setters are used so that values arriving from the flow are not passed back
        // through the change listener into updateHidePlay. Before RESUMED the switch jumps
        // straight to the value without animating.
        flow.observeFlow(selector = UserInfo::isHidePlay) { isHidePlay ->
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
        // distinctUntilChanged means each field rebinds only when its own value changes.
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // starts again in the next onViewCreated.
        map { selector(it) }
            .distinctUntilChanged()
            .onEach(block)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun openImagePicker() {
        val options = UCrop.Options()
        //设置裁剪的宽高比
        options.withAspectRatio(1f, 1f)
        val model = MediaPickerUtil.configPicker(this).j(1)
            .b(true)
            .d(true)
            .c(false)
            .e(UCropEngine(options))
        model.pickSingle { media ->
            val imageUri = media.toUri()
            // A pick without a usable Uri is ignored and the avatar is left unchanged.
            if (imageUri != null) {
                editViewModel.updateAvatar(imageUri)
            }
        }
    }
}

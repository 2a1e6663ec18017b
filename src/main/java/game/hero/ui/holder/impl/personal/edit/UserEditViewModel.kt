package game.hero.ui.holder.impl.personal.edit

import android.net.Uri
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import org.koin.core.Koin
import upload.ApkUploadService
import user.AlbumRepository

class UserEditViewModel(
    private val userRepository: AlbumRepository,
    private val apkUloadRepository: ApkUploadService,
) : BaseViewModel4<UserEditState>(UserEditState()) {

    /**
     * 修改头像
     */
    fun updateAvatar(uri: Uri) {
        launchWithState(UserEditState::updateAvatarState) {
            // Upload first, then update the avatar with the first returned result. If the upload
            // returns an empty list, mapNotNull drops it and no avatar update is sent.
            flowOf(uri)
                .mapNotNull { apkUloadRepository.uploadFiles(listOf(uri)).firstOrNull() }
                .flatMapLatest { userRepository.updateAvatar(it) }
                .execute { copy(updateAvatarState = it) }
        }
    }

    /**
     * 修改昵称
     */
    fun updateNick(nick: String) {
        launchWithState(UserEditState::updateNickState) {
            userRepository.updateNick(nick).execute { copy(updateNickState = it) }
        }
    }

    /**
     * 修改个性签名
     */
    fun updateSignature(signature: String) {
        launchWithState(UserEditState::updateSignatureState) {
            userRepository.updateSignature(signature).execute { copy(updateSignatureState = it) }
        }
    }

    /**
     * 是否隐藏游戏
     */
    fun updateHidePlay(hidePlay: Boolean) {
        launchWithState(UserEditState::updateHidePlayState) {
            userRepository.updateHidePlay(hidePlay).execute { copy(updateHidePlayState = it) }
        }
    }

    companion object Factory : ViewModelFactory<UserEditViewModel, UserEditState>() {

        /**
         * Both dependencies are resolved from Koin by their declared types, so each must be
         * registered there or koin.get() throws.
         */
        override fun create(context: ViewModelContext, koin: Koin): UserEditViewModel? {
            return UserEditViewModel(
                userRepository = koin.get(),
                apkUloadRepository = koin.get(),
            )
        }
    }

}

/*
 * Handles profile edits (avatar, nickname, signature, hiding played games), each by passing
 * loadData a flow from UserRepository. Each edit names its own UserEditState field through a
 * property reference and a copy lambda. An avatar change first uploads the image, then sends the
 * upload result to the repository.
 */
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
import repository.UserRepository

class UserEditViewModel(
    private val userRepository: UserRepository,
    private val apkUloadRepository: Lazy<ApkUploadService>,
) : BaseViewModel4<UserEditState>(UserEditState()) {

    /**
     * 修改头像
     */
    fun updateAvatar(uri: Uri) {
        loadData(UserEditState::updateAvatarState, { copy(updateAvatarState = it) }) {
            // The upload takes a one-item list and only its first result is used; if the upload
            // returns an empty list, mapNotNull emits nothing and updateAvatar is never called.
            flowOf(uri)
                .mapNotNull { apkUloadRepository.value.uploadFiles(listOf(uri)).firstOrNull() }
                .flatMapLatest { userRepository.updateAvatar(it) }
        }
    }

    /**
     * 修改昵称
     */
    fun updateNick(nick: String) {
        // Nickname, signature and hide-play skip the upload step and call the repository directly.
        loadData(UserEditState::updateNickState, { copy(updateNickState = it) }) { userRepository.updateNick(nick) }
    }

    /**
     * 修改个性签名
     */
    fun updateSignature(signature: String) {
        loadData(UserEditState::updateSignatureState, { copy(updateSignatureState = it) }) { userRepository.updateSignature(signature) }
    }

    /**
     * 是否隐藏游戏
     */
    fun updateHidePlay(hidePlay: Boolean) {
        loadData(UserEditState::updateHidePlayState, { copy(updateHidePlayState = it) }) { userRepository.updateHidePlay(hidePlay) }
    }

    companion object Factory : ViewModelFactory<UserEditViewModel, UserEditState>() {

        override fun create(context: ViewModelContext, koin: Koin): UserEditViewModel? {
            // koin.inject() returns a Lazy, which is why the upload service is read through .value
            // in updateAvatar.
            return UserEditViewModel(
                userRepository = koin.get(),
                // resolved on the first avatar change only
                apkUloadRepository = koin.inject(),
            )
        }
    }

}

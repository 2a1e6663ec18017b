package repository

import app.mapper.UserInfoMapper
import app.message.repository.AppState
import app.message.repository.BaseRepository
import app.network.api.UserApi
import game.hero.data.network.entity.req.ReqUserInfoUpdateParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin
import user.UserInfo

class UserRepositoryImpl(koin: Koin) : BaseRepository(koin), UserRepository {

    private val api: UserApi by koin.inject()

    override fun loadMineInfo(): Flow<UserInfo> =
        flowOf(UserInfoMapper::map) { api.getUserInfo(checkNotNull(AppState.userInfo.value) { "not signed in" }.userId) }
            .onEach { AppState.setUserInfo(it) }

    override fun updateNick(nick: String): Flow<Unit> =
        update(ReqUserInfoUpdateParam(nick = nick)) { copy(nickname = nick) }

    override fun updateSignature(signature: String): Flow<Unit> =
        update(ReqUserInfoUpdateParam(signature = signature)) { copy(signature = signature) }

    // The flag is inverted on the wire: hiding sends 0 (show_my_play_time off), showing sends 1.
    override fun updateHidePlay(hidePlay: Boolean): Flow<Unit> =
        update(ReqUserInfoUpdateParam(hidePlay = if (hidePlay) 0 else 1)) { copy(hidePlay = hidePlay) }

    override fun updateAvatar(url: String): Flow<Unit> =
        update(ReqUserInfoUpdateParam(avatar = url)) { copy(avatarUrl = url) }

    /** Sends the change; once the server took it, the shared user shows it too. */
    private fun update(param: ReqUserInfoUpdateParam, change: UserInfo.() -> UserInfo): Flow<Unit> =
        flowOf({ }) { api.updateUserInfo(param) }
            .onEach { AppState.userInfo.value?.let { AppState.setUserInfo(it.change()) } }
}

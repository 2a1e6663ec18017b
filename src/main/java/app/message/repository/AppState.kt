package app.message.repository

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import permission.UserPermissions
import user.UserInfo

/**
 * The signed-in state the repositories share: the user the last login returned and the latest
 * permissions (replayed to late collectors; a login never waits for a slow one).
 */
object AppState {

    private val userInfoFlow = MutableStateFlow<UserInfo?>(null)

    val userInfo: StateFlow<UserInfo?> get() = userInfoFlow

    val permissionsFlows = MutableSharedFlow<UserPermissions>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun setUserInfo(info: UserInfo) {
        userInfoFlow.value = info
    }
}

package game.hero.ui.holder.impl.personal.info.mine

import app.message.repository.AppState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory3
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.manager.home.ManagerHomeArgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import user.PersonalManagerState
import repository.UserRepository
import user.UserInfo

data class UserInfoState(val refreshAsync: Async<UserInfo> = Uninitialized) : MavericksState

/**
 * The signed-in user as the personal tab shows it: the user the login gave (AppState), reloaded
 * from the server on refresh, so the counts follow what happened on other screens.
 */
class UserInfoVM(initialState: UserInfoState, private val userRepository: Lazy<UserRepository>) :
    BaseViewModel4<UserInfoState>(initialState) {

    fun userInfoFlow(): Flow<UserInfo> = AppState.userInfo.filterNotNull()

    /** What the user may manage, from the manager level the server gives. */
    fun permissionsFlow(): Flow<ManagerHomeArgs> = userInfoFlow().map {
        val manager = it.managerState != PersonalManagerState.ManagerNone
        ManagerHomeArgs(manager, manager, manager, manager)
    }

    /** What the signed-in user may do, as the server gave it at sign-in. */
    fun permissionFlow(): Flow<permission.UserPermissions> = AppState.permissionsFlows

    /** Reloads the signed-in user (the repository signs the device in first when there is no token yet). */
    fun refresh() = loadData(UserInfoState::refreshAsync, { copy(refreshAsync = it) }) {
        userRepository.value.loadMineInfo()
    }

    companion object : ViewModelFactory3<UserInfoVM, UserInfoState>() {
        override fun create(context: ViewModelContext, koin: Koin, state: UserInfoState) =
            UserInfoVM(state, koin.inject())
    }
}

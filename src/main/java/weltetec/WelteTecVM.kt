/*
 * Drives one user's profile view, with the user id taken from WelteTecArgs by the companion
 * factory. loadUserInfo fetches the user into loadAsync, and toggleFollow changes that loaded
 * user's follow flag and follower count before sending the request. The request's progress goes to
 * changeFollowAsync. getSession reads the loaded user, so it returns null until loadUserInfo has
 * produced one.
 */
package weltetec

import async.updateData
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate
import game.hero.ui.holder.impl.personal.info.other.WelteTecArgs
import com.airbnb.mvrx.ViewModelContext
import app.im.ImChatService
import org.koin.core.Koin
import repository.UserRepository
import app.message.repository.AppState
import user.UserInfo
import game.hero.ui.holder.base.vm.BaseViewModel4
import core.viewmodel.ViewModelFactoryBase

class WelteTecVM(koin: Koin, private val userId: String) :
    BaseViewModel4<WelteTecState>(WelteTecState()) {
    /**
     * Both repositories are resolved lazily from the passed Koin instance on first use.
     */
    private val profileRepo by koin.inject<UserRepository>()
    private val sessionRepo by koin.inject<ImChatService>()

    companion object : ViewModelFactoryBase<WelteTecVM, WelteTecState>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin,
            state: WelteTecState,
        ): WelteTecVM {
            // The passed state is ignored, so the model always starts from a fresh
            // WelteTecState.
            return WelteTecVM(koin, context.args<WelteTecArgs>().userId)
        }

    }

    /**
     * Reads the shared AppState value, not this model's loadAsync, so it does not wait on
     * loadUserInfo.
     */
    fun getUserSummary(): UserInfo? {
        return AppState.userInfo.value
    }

    // Private IM session with this user; null while the user isn't loaded or has no IM id.
    suspend fun getSession(): Session? {
        val userInfo = awaitState().loadAsync() ?: return null
        val imUserId = userInfo.imUserId
        return sessionRepo.getSession(SessionSelectorPrivate("1", imUserId))
    }

    /**
     * Adds 1 to followerCount when isFollowed is true and subtracts 1 otherwise, applied through
     * updateData on loadAsync.
     */
    private fun withFollowed(state: WelteTecState, isFollowed: Boolean): WelteTecState {
        return state.copy(
            loadAsync = state.loadAsync.updateData {
                copy(
                    followerCount = followerCount + if (isFollowed) 1 else -1,
                    isFollowed = isFollowed
                )
            },
        )
    }

    fun loadUserInfo() {
        loadData(
            prop = { loadAsync },
            reducer = { copy(loadAsync = it) }
        ) {
            profileRepo.getUserDetail(userId)
        }
    }

    fun toggleFollow(follow: Boolean) {
        // The state changes before the request: with followerCount 10 and follow false, isFollowed
        // becomes true and the count 11. On failure, onFail applies the opposite change, giving
        // false and 10 again.
        setState {
            withFollowed(this, !follow)
        }
        loadData(
            prop = { changeFollowAsync },
            reducer = { copy(changeFollowAsync = it) },
            onFail = { withFollowed(this, follow) }
        ) {
            profileRepo.setFollowStatus(userId, follow)
        }
    }

}

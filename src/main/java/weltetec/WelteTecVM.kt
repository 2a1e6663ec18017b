package weltetec

import asyncext.updateData
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate
import game.hero.ui.holder.impl.personal.info.other.WelteTecArgs
import com.airbnb.mvrx.ViewModelContext
import app.im.ImChatService
import mx.Koin
import app.user.UserService
import usermodel.UserSummary
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.vm.BaseViewModel4
import core.viewmodel.ViewModelFactoryBase

/**
 * Bound to one user id for its lifetime, and every request below targets that user.
 */
class WelteTecVM(koin: Koin, private val userId: String) :
    BaseViewModel4<WelteTecUS>(WelteTecUS()) {
    private val profileRepo by koin.inject<UserService>()
    private val sessionRepo by koin.inject<ImChatService>()

    companion object : ViewModelFactoryBase<WelteTecVM, WelteTecUS>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin,
            state: WelteTecUS,
        ): WelteTecVM {
            // The passed state is ignored, so the model always starts from a fresh
            // WelteTecUS.
            return WelteTecVM(koin, context.args<WelteTecArgs>().userId)
        }

    }

    fun getUserSummary(): UserSummary {
        return profileRepo.getUserSummary()
    }

    // Private IM session with this user; null while the user isn't loaded or has no IM id.
    suspend fun getSession(): Session? {
        val userInfo = awaitState().loadAsync() ?: return null
        val imUserId = userInfo.imUserId ?: return null
        return sessionRepo.getSession(SessionSelectorPrivate(imUserId))
    }

    /**
     * Shifts followerCount by one and sets followed, so 10 becomes 11 for true. It doesn't check
     * the current flag, so applying the same value twice counts twice.
     */
    private fun withFollowed(state: WelteTecUS, isFollowed: Boolean): WelteTecUS {
        return state.copy(
            loadAsync = state.loadAsync.updateData {
                copy(
                    followerCount = followerCount + if (isFollowed) 1 else -1,
                    followed = isFollowed
                )
            },
        )
    }

    fun loadUserInfo() {
        execute(
            stateUpdateObj = WelteTecUS::loadAsync,
            assign = { copy(loadAsync = it) }
        ) {
            profileRepo.getUserDetail(userId)
        }
    }

    fun toggleFollow(follow: Boolean) {
        setState {
            withFollowed(this, !follow)
        }
        execute(
            stateUpdateObj = WelteTecUS::changeFollowAsync,
            assign = { copy(changeFollowAsync = it) },
            onSuccessBackground = { withFollowed(this, follow) }
        ) {
            profileRepo.setFollowStatus(userId, follow)
        }
    }

}

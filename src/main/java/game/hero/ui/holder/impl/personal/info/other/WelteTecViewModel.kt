/*
 * Holds the state of a user profile screen for one userId and drives its follow toggle, profile
 * loading and chat session lookup. The companion factory seeds the state from the screen args with
 * a placeholder UserInfo built from name and avatar, and takes userId from the same args.
 * loadUserInfo replaces that placeholder with the fetched profile. toggleFollow sends the current
 * follow flag to the repository and then flips the flag and count locally through changeFollow.
 * The repository and the IM client are resolved from Koin lazily, on first use.
 */
package game.hero.ui.holder.impl.personal.info.other

import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.lanritra.api.CSDKSession
import d3.FollowStateFlow
import d3.UserInfo
import game.hero.lib.im.ImClient
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin
import u4.AlbumRepository

class WelteTecViewModel(
    private val userId: String,
    initialState: WelteTecState,
    koin: Koin
) : BaseViewModel4<WelteTecState>(initialState) {

    /**
     * Koin resolves these on the first .value access, not when the view model is built.
     */
    private val albumRepositoryLazy = koin.inject<AlbumRepository>()
    private val imClientLazy = koin.inject<ImClient>()

    fun followState(): FollowStateFlow = albumRepositoryLazy.value.followStateFlow()

    fun toggleFollow() {
        loadData(
            getChangeFollowStateAsync = WelteTecState::changeFollowStateAsync,
            setChangeFollowStateAsync = {
                copy(changeFollowStateAsync = it)
            },
            executor = {
                return@loadData albumRepositoryLazy.value.changeFollowState(
                    userId = userId,
                    followState = it.userInfo.isFollowing
                )
            },
            onSuccess = {
                changeFollow()
            }
        )
    }

    suspend fun loadCsdkSession(): CSDKSession? {
        return imClientLazy.value.getSession(userId)
    }

    // Flips the local follow flag and adjusts the count to match.
    fun changeFollow() = setState {
        val userInfo = this.userInfo
        val isFollow = !userInfo.isFollowing
        // E.g. isFollowing false with followingCount 10 becomes true with 11, and flipping back
        // gives false with 10.
        val count = if (isFollow) userInfo.followingCount + 1 else userInfo.followingCount - 1
        copy(
            userInfo = userInfo.copy(
                isFollowing = isFollow,
                followingCount = count
            )
        )
    }

    fun loadUserInfo() {
        loadData(
            getChangeFollowStateAsync = WelteTecState::userInfoState,
            setChangeFollowStateAsync = {
                when (it) {
                    is Success -> {
                        copy(userInfo = it(), userInfoState = it)
                    }

                    else -> {
                        copy(userInfoState = it)
                    }
                }
            },
            executor = {
                return@loadData albumRepositoryLazy.value.getUserInfo(
                    userId = userId
                )
            }
        )
    }

    companion object : ViewModelFactory<WelteTecViewModel, WelteTecState>() {

        override fun initialState(viewModelContext: ViewModelContext): WelteTecState? {
            val args = viewModelContext.args<WelteTecArgs>()
            // Missing name or avatar get defaults so that UserInfo can be built before
            // loadUserInfo returns.
            val name = args.name ?: ""
            val avatarUrl = args.avatarUrl ?: ""
            val userInfo = UserInfo(name = name, avatarUrl = avatarUrl)
            return WelteTecState(userInfo = userInfo)
        }

        override fun create(
            viewModelContext: ViewModelContext,
            koin: Koin,
            state: WelteTecState
        ): WelteTecViewModel {
            // userId is read from the same args as the initial state, because WelteTecState does
            // not carry it.
            val userId = viewModelContext.args<WelteTecArgs>().userId
            return WelteTecViewModel(userId, state, koin)
        }
    }
}

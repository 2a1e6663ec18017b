/*
 * Loads a chat group's members page by page through the base paging view model, adds the admin
 * list on refresh, and keeps follow flags in sync. On refresh, the admin and member flows are
 * combined into one GroupUserPage. Later pages load members only, with first set to null. The
 * reducer and selectItems split that page: second feeds paging, and first fills the separate users
 * list.
 */
package game.hero.ui.holder.impl.chat.group.user

import album.AlbumRepository
import chat.ChatRepository
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel2
import groupuser.SessionGroupTag
import groupuser.SimpleUserGroup
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult

class GroupUserVM(koin: Koin, private val sessionId: String) : BaseViewModel2<GroupUserState, GroupUserPage, SimpleUserGroup>(GroupUserState()) {

    private val groupRepository by koin.inject<ChatRepository>()
    private val userRepository by koin.inject<AlbumRepository>()

    override fun loadDataFlow(
        state: GroupUserState,
        param: PagingRequest<SimpleUserGroup>
    ) = run {
        // The member flow is built for every request, while the admin flow is built only on
        // refresh.
        val requestUsers = groupRepository.loadGroupUsers(param, sessionId, SessionGroupTag.Member)
        when {
            // the first request also loads the admins
            param.isRefresh -> {
                val requestAdmins = groupRepository.loadGroupUsers(param, sessionId, SessionGroupTag.Admin)
                // combine emits only once both flows have emitted, and then pairs the latest admin
                // result with the latest member result.
                combine(requestAdmins, requestUsers, ::GroupUserPage)
            }

            else          -> {
                requestUsers.map {
                    GroupUserPage(
                        first = null,
                        second = it
                    )
                }
            }
        }
    }


    /**
     * When first is null, users keeps its previous value, so loading later pages leaves the admin
     * list as it was.
     */
    override fun reduceLoadData(
        state: GroupUserState,
        pagingData: PagingData<SimpleUserGroup>,
        response: GroupUserPage
    ) = state.copy(
        page = response.first?.total ?: state.page,
        total = response.second.total,
        users = response.first?.list ?: state.users,
        pagingData = pagingData
    )


    fun toggleFollow(userInfo: SimpleUserInfo, follow: Boolean) {
        // The hint calls toggleFollowState, which flips the flag locally, while the request sets
        // the follow status through the album repository.
        loadData(
            asyncProp = GroupUserState::toggleFollowAsync,
            reducer = { copy(toggleFollowAsync = it) },
            hint = {
                toggleFollowState(userInfo.userId)
            }
        ) {
            userRepository.setFollow(userInfo.userId, follow)
        }
    }

    /**
     * The flag is inverted rather than set, so two calls restore it. Users are matched by userId
     * in both the users list and the paged items.
     */
    fun toggleFollowState(userId: String) = setState {
        copy(users = users.map {
            if (it.user.userId == userId) {
                it.copy(followed = !it.followed)
            } else {
                it
            }
        },
            pagingData = pagingData.withItems(pagingData.items.map {
                if (it.user.userId == userId) {
                    it.copy(followed = !it.followed)
                } else {
                    it
                }
            }))
    }

    /**
     * Only the member result goes to paging.
     */
    override fun selectItems(page: GroupUserPage): PagingResult<SimpleUserGroup>? {
        return page.second
    }

    override fun withPagingData(
        state: GroupUserState,
        pagingData: PagingData<SimpleUserGroup>
    ): GroupUserState {
        return state.copy(
            pagingData = pagingData
        )
    }

    companion object : ViewModelFactory<GroupUserVM, GroupUserState>() {

        override fun create(context: ViewModelContext, koin: Koin): GroupUserVM {
            // If args is not a GroupUserArgs, the cast throws a ClassCastException.
            return GroupUserVM(koin, (context.args as GroupUserArgs).session.getSessionId().toString())
        }

    }

    override fun selectPagingData(state: GroupUserState): PagingData<SimpleUserGroup> {
        return state.pagingData
    }

}

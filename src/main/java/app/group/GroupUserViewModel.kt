/*
 * Holds the state of a group's member list screen: a manager list that is loaded in full with the
 * first page when there is no search text, and a paged list of regular members filtered by the
 * search text. Paging calls fetchPage, which builds the request flow in loadDataFlow and writes
 * counts and the manager list into state before returning the paging result. Changing the search
 * words resets paging and refreshes. Follow status is either flipped locally or set through the
 * user repository, then flipped once that call succeeds.
 */
package app.group

import app.message.repository.MessageRepositoryImpl
import app.msg.GroupUserInfo
import app.msg.Toggle.ToggleOff
import app.msg.Toggle.ToggleOn
import core.search.MsgRecommendActions
import repository.UserRepository
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.vm.BaseViewModel
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult
import core.viewmodel.ViewModelFactoryBase
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.holder.impl.chat.group.user.GroupUserArgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.zip
import org.koin.core.Koin

class GroupUserViewModel(koin: Koin, private val args: GroupUserArgs) : BaseViewModel<GroupUserUS, GroupUserInfo>(GroupUserUS()),
    MsgRecommendActions {

    private val chatRepository: MessageRepositoryImpl by koin.inject()

    private val userService: UserRepository by koin.inject()

    override val inputFlow: Flow<String> = stateFlow.map { it.input }


    fun toggleFollowLocally(userId: String) = setState { flipped(userId) }

    /**
     * Flips hasFollowed on every entry whose userId matches, in both the manager list and the
     * paged list, so a user in both lists changes in both; with no match, both lists keep the same
     * content.
     */
    private fun GroupUserUS.flipped(userId: String): GroupUserUS {
        run {
            val managerList = this.managerList.map {
                if (it.userInfo.userId != userId) {
                    it
                } else {
                    it.copy(hasFollowed = !it.hasFollowed)
                }
            }
            val normalList = this.pagingData.list.map {
                if (it.userInfo.userId != userId) {
                    it
                } else {
                    it.copy(hasFollowed = !it.hasFollowed)
                }
            }

            return copy(managerList = managerList, pagingData = this.pagingData.withList(normalList))
        }
    }

    override fun setSearchWords(text: String) {
        setState {
            copy(
                searchWords = text,
                pagingData = this.pagingData.reset()
            )
        }
        refresh()
    }

    override suspend fun fetchPage(
        state: GroupUserUS,
        param: PagingRequest<GroupUserInfo>
    ): Flow<PagingResult<GroupUserInfo>> = loadDataFlow(state, param.toParam()).map {
        // Each emission writes its counts and any manager list into state as a side effect, then
        // only the regular-member page goes back to paging.
        setState { copyWithResponse(it) }
        it.normalPagingResponse.toResult(param.pageSize)
    }

    private fun loadDataFlow(
        state: GroupUserUS,
        param: apk.paging.PagingRequestParam<GroupUserInfo>
    ): Flow<GroupUserResponse> {
        // The regular list is requested with ToggleOff and the current search words on every page.
        val normalPagingFlow = chatRepository.loadGroupUserList(param, args.groupId, ToggleOff, state.searchWords)
        // The full manager list is only loaded with the first page when there is no search text
        return if (!param.isFirstPage || state.searchWords.isNotBlank()) {
            normalPagingFlow.map { GroupUserResponse(null, it) }
        } else {
            // A page size of Int.MAX_VALUE asks for the whole manager list in one request, with no
            // search words.
            val radioListFlow = chatRepository.loadGroupUserList(param.copy(pageSize = Int.MAX_VALUE), args.groupId, ToggleOn, null)
            // zip pairs one emission from each flow, so a response is emitted only once both lists
            // have arrived.
            radioListFlow.zip(normalPagingFlow) { radioList, normalList -> GroupUserResponse(radioList, normalList) }
        }
    }

    override fun updateInput(input: String) {
        setState {
            copy(input = input)
        }
    }

    override fun GroupUserUS.withPagingData(pagingData: PagingData<GroupUserInfo>): GroupUserUS {
        return copy(pagingData = pagingData)
    }

    private fun GroupUserUS.copyWithResponse(
        response: GroupUserResponse
    ): GroupUserUS {
        // On later pages or during a search the manager response is null, so the previous manager
        // count and list are kept while normalCount is always replaced.
        return copy(
            managerCount = response.managerPagingResponse?.totalCount ?: managerCount,
            normalCount = response.normalPagingResponse.totalCount,
            managerList = response.managerPagingResponse?.list ?: managerList,
        )
    }

    override fun GroupUserUS.getPagingData(): PagingData<GroupUserInfo> {
        return pagingData
    }

    fun toggleFollow(userInfo: SimpleUserInfo, hasFollowed: Boolean) {
        // After the repository call succeeds, onSuccess applies the same local flip as
        // toggleFollowLocally.
        loadData(GroupUserUS::toggleFollowAsync, {
            copy(toggleFollowAsync = it)
        }, onSuccess = {
            flipped(userInfo.userId)
        }) {
            userService.setFollowStatus(userInfo.userId, hasFollowed)
        }
    }

    companion object Factory : ViewModelFactoryBase<GroupUserViewModel, GroupUserUS>() {

        override fun create(context: ViewModelContext, koin: Koin): GroupUserViewModel {
            // The screen arguments are read from the ViewModelContext to supply the group id used
            // by every load.
            val args = context.args<GroupUserArgs>()
            return GroupUserViewModel(koin, args)
        }
    }
}

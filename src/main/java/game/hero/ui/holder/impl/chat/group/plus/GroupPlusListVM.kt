/*
 * Pages through the members of one group, filtered by a search key kept in GroupPlusListUiState.
 * fetchPage asks the chat repository for each page using the group id and type from the args and
 * the state's current key. withPagingData and pagingDataOf let the base class store and read the
 * paging data on the immutable state. A changed key resets paging to an empty PagingData before
 * refresh is called.
 */
package game.hero.ui.holder.impl.chat.group.plus

import com.airbnb.mvrx.f1_2
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import member.MemberInfo
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import repository.ChatRepository

/**
 * @description 成员列表VM
 */
class GroupPlusListVM(
    koin: Koin,
    private val args: GroupPlusListArgs
) : BaseViewModel<GroupPlusListUiState, MemberInfo>(GroupPlusListUiState()) {

    private val repository: ChatRepository by koin.inject()

    fun onSearchKeyChanged(key: String?) {
        setState {
            // An unchanged key keeps the current state, but refresh below still runs.
            if (key != searchKey) {
                withSearchKeyAndPaging(key, PagingData())
            } else {
                this
            }
        }
        refresh()
    }

    override suspend fun fetchPage(
        state: GroupPlusListUiState,
        param: PagingRequest<MemberInfo>
    ): Flow<PagingResult<MemberInfo>> {
        return repository.getGroupMemberPage(args.groupId, state.searchKey, args.type, param)
    }

    override fun GroupPlusListUiState.withPagingData(
        pagingData: PagingData<MemberInfo>
    ): GroupPlusListUiState {
        return copy(pagingData = pagingData)
    }

    override fun GroupPlusListUiState.pagingDataOf(): PagingData<MemberInfo> {
        return pagingData
    }

    companion object Factory : ViewModelFactory<GroupPlusListVM, GroupPlusListUiState>() {
        override fun create(context: f1_2, koin: Koin): GroupPlusListVM? {
            return GroupPlusListVM(koin, context.c<GroupPlusListArgs>())
        }
    }

}

package app.dranetor

import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import app.chat.data.ImChatRepository
import ay.b_2
import core.viewmodel.ViewModelFactoryBase
import game.hero.data.entity.chat.GroupPlusUser
import game.hero.ui.holder.impl.chat.group.plus.DraneTorListArgs
import h1.r0_2
import kotlinx.coroutines.flow.Flow
import game.hero.ui.holder.base.vm.BaseViewModel
import mx.a_2
import paging.PagingData

class DraneTorListViewModel(koin: a_2, private val args: DraneTorListArgs) :
    BaseViewModel<DraneTorListState, GroupPlusUser>(DraneTorListState()) {

    // The root scope is taken at construction; the repository is resolved on first use.
    private val service by koin.k().d().let { scope ->
        lazy(b_2.a.b()) {
            scope.f(ImChatRepository::class, null, null)
        }
    }

    protected override suspend fun loadPagingFlow(
        state: DraneTorListState,
        param: PagingRequestParam<GroupPlusUser>
    ): Flow<PagingResponse<GroupPlusUser>> {
        // Results are filtered by the state's searchWords, while groupId and type stay fixed from
        // args.
        return service.searchGroupMembersByType(args.groupId, state.searchWords, args.type, param)
    }

    override fun withPagingData(
        state: DraneTorListState,
        pagingData: PagingData<GroupPlusUser>
    ): DraneTorListState {
        return state.copy(pagingData = pagingData)
    }

    override fun pagingDataOf(state: DraneTorListState): PagingData<GroupPlusUser> {
        return state.pagingData
    }

    fun search(searchWords: String) {
        setState {
            // An unchanged query keeps the loaded pages; a new one resets them so old results
            // don't mix with the new query.
            if (searchWords != it.searchWords) {
                it.copy(
                    searchWords = searchWords,
                    pagingData = it.pagingData.reset()
                )
            } else {
                it
            }
        }
        // refresh() runs whether or not the query changed.
        refresh()
    }

    companion object : ViewModelFactoryBase<DraneTorListViewModel, DraneTorListState>() {
        protected override fun create(
            context: r0_2,
            koin: a_2
        ): DraneTorListViewModel {
            // context.a() must hold a DraneTorListArgs, or the cast throws
            // ClassCastException.
            return DraneTorListViewModel(koin, context.a() as DraneTorListArgs)
        }
    }
}

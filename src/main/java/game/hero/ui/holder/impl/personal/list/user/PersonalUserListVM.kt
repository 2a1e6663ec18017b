package game.hero.ui.holder.impl.personal.list.user

import app.message.repository.AppState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import game.hero.ui.holder.base.vm.BaseViewModel
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import repository.UserRepository
import user.PersonalUser

data class PersonalUserListState(
    val pagingData: PagingData<PersonalUser> = PagingData(pageSize = 20),
    val toggleFollowSync: Async<String> = Uninitialized,
) : MavericksState

/** One user list of a user: whom they follow, their fans, or the users they brought in. */
class PersonalUserListVM(private val args: PersonalUserListArgs, koin: Koin) :
    BaseViewModel<PersonalUserListState, PersonalUser>(PersonalUserListState()) {

    private val repository: UserRepository by koin.inject()

    override suspend fun fetchPage(state: PersonalUserListState, param: PagingRequest<PersonalUser>) =
        repository.pageUserList(args.userId ?: AppState.userInfo.value!!.userId, args.type, param)

    /** Follows the user, or stops following when [follow] is their current state; the row changes once the server took it. */
    fun toggleFollow(userId: String, follow: Boolean) = loadData(
        { toggleFollowSync }, { copy(toggleFollowSync = it) },
        onSuccess = { copy(pagingData = pagingData.copy(items = pagingData.items.map { if (it.userInfo.userId == userId) it.copy(isRelation = !follow) else it })) },
    ) { repository.setFollowStatus(userId, follow) }

    override fun PersonalUserListState.withPagingData(pagingData: PagingData<PersonalUser>) = copy(pagingData = pagingData)

    override fun PersonalUserListState.getPagingData() = pagingData

    companion object : ViewModelFactoryBase<PersonalUserListVM, PersonalUserListState>() {
        override fun create(context: ViewModelContext, koin: Koin) = PersonalUserListVM(context.args(), koin)
    }
}

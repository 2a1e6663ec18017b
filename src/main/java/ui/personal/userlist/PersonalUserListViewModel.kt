/*
 * Supplies paged users for a single user id. The factory reads that id from the screen arguments,
 * and each page request is handed with it to the repository's loadUserList flow.
 */
package ui.personal.userlist

import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.impl.personal.list.user.PersonalUserListArgs
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin

class PersonalUserListViewModel(koin: Koin, private val userId: String): PagingViewModel<PersonalUser>(koin) {
    override suspend fun fetchUserList(
        state: PagingState,
        param: PagingRequestParam<PersonalUser>
    ): Flow<PagingResponse<PersonalUser>> {
        return repository().loadUserList(userId, param)
    }

    companion object Factory : PagingViewModel.Factory<PersonalUserListViewModel>() {
        override fun create(context: ViewModelContext, koin: Koin): PersonalUserListViewModel {
            // The id comes from the PersonalUserListArgs attached to the view model context, so
            // those arguments must be present when the view model is created.
            val args: PersonalUserListArgs = context.args()
            return PersonalUserListViewModel(koin, args.userId)
        }
    }
}

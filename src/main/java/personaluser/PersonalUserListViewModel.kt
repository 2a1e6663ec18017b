/*
 * Shows the paging list of users for the one userId it was built with. Each page request goes,
 * with its paging parameter, straight to source().loadUsers, and the resulting flow is returned as
 * is. The companion factory reads that userId from the screen arguments when Mavericks creates the
 * view model.
 */
package personaluser

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.impl.personal.list.user.PersonalUserListArgs
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import paging.PagingState
import paging.PagingViewModel
import user.PersonalUser

class PersonalUserListViewModel(
    koin: Koin,
    private val userId: String
) : PagingViewModel(koin) {
    override suspend fun observeUsers(
        state: PagingState,
        param: PagingRequestParam<PersonalUser>
    ): Flow<PagingResponse<PersonalUser>> {
        // The paging state argument is not used here; the page to fetch depends only on the stored
        // userId and the request parameter.
        return source().loadUsers(userId, param)
    }

    companion object : PagingViewModel.Factory<PersonalUserListViewModel>() {
        override fun create(context: ViewModelContext, koin: Koin): PersonalUserListViewModel {
            // The cast throws ClassCastException if the screen was opened with arguments of
            // another type.
            val args = context.a() as PersonalUserListArgs
            return PersonalUserListViewModel(koin, args.userId)
        }
    }
}

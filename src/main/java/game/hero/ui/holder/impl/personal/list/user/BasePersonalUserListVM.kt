/*
 * Shared view model for a personal list of users, paged as PersonalUserItem values in
 * PersonalUserListState. Following or unfollowing goes through loadData, which keeps the request's
 * progress in toggleFollowSync. Only on success does it flip the matching items in the loaded
 * page, so the list updates without a reload.
 */
package game.hero.ui.holder.impl.personal.list.user

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import org.koin.core.Koin
import paging.PagingData
import repository.AlbumRepository
import userlist.PersonalUserItem

abstract class BasePersonalUserListVM(koin: Koin) :
    BaseViewModel<PersonalUserListState, PersonalUserItem>(PersonalUserListState()) {

    abstract class PersonalUserListVMFactory<VM : BasePersonalUserListVM> :
        ViewModelFactory<VM, PersonalUserListState>() {
        /**
         * Marked final so subclass factories cannot change how the view model is created; it only
         * delegates to the base factory's create.
         */
        final override fun create(
            context: ViewModelContext,
            koin: Koin,
            state: PersonalUserListState,
        ): VM? = super.create(context, koin, state)
    }

    /**
     * Resolved lazily from the Koin instance passed to the constructor, on first use.
     */
    protected val userRepository: AlbumRepository by koin.inject()


    fun toggleFollow(userId: String, follow: Boolean) {
        loadData(
            PersonalUserListState::toggleFollowSync,
            { copy(toggleFollowSync = it) },
            onSuccess = { applyFollowToggle(userId) },
        ) {
            userRepository.followUser(userId, follow)
        }
    }

    override fun PersonalUserListState.getPagingData() = pagingData

    override fun PersonalUserListState.copyWithPagingData(pagingData: PagingData<PersonalUserItem>): PersonalUserListState =
        copy(pagingData = pagingData)

    // Flips the follow flag of the item that belongs to the given user.
    fun applyFollowToggle(userId: String) {
        this@BasePersonalUserListVM.setState {
            // Each item whose user id matches is replaced by a copy with the flag inverted, so
            // repeated entries for one user all flip; other items and the order are kept.
            copy(pagingData = pagingData.copyWithItems(pagingData.items.map {
                if (it.user.id != userId) {
                    it
                } else {
                    it.copy(isFollowed = !it.isFollowed)
                }
            }))
        }
    }
}

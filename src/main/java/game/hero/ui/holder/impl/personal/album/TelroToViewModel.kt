/*
 * Supplies paged album items for one user. loadItems forwards each paged request, together with
 * the user id, to the user repository's album query. The companion factory builds the view model
 * from a ViewModelContext and a Koin container.
 */
package game.hero.ui.holder.impl.personal.album

import com.airbnb.mvrx.ViewModelContext

import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel2

import kotlinx.coroutines.flow.Flow

import l3.UserRepository2

import org.koin.core.Koin

import s1.AlbumItem

import y2.PagedRequest
import y2.PagedResult

class TelroToViewModel(private val userId: String?, koin: Koin) :
    BaseViewModel2<AlbumItem>() {
    /**
     * Resolved lazily from the given Koin instance, so the lookup happens on the first loadItems
     * call.
     */
    private val userRepository: UserRepository2 by koin.inject()

    override fun loadItems(param: PagedRequest<AlbumItem>): Flow<PagedResult<AlbumItem>> {
        return userRepository.getUserAlbums(userId, param)
    }

    companion object : ViewModelFactory<TelroToViewModel, AlbumItem>() {
        override fun create(
            viewModelContext: ViewModelContext,
            koin: Koin
        ): TelroToViewModel? {
            // The user id is whatever viewModelContext.c() returns, cast to String?; null passes
            // through, while a non-String value throws ClassCastException.
            return TelroToViewModel(viewModelContext.c() as String?, koin)
        }
    }
}

/*
 * Holds the paged album list and the insert request's status, which starts as Uninitialized.
 */
package game.hero.ui.holder.impl.album.insert

import album.insert.AlbumInsertItem
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import paging.PagingData

data class AlbumInsertUS(
    val pagingData: PagingData<AlbumInsertItem> = PagingData(),

    val insertAsync: Async<Unit> = Uninitialized
) : MavericksState

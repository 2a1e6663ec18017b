/*
 * Holds only the paging data of album items.
 */
package telroto

import album.AlbumItem
import com.airbnb.mvrx.MavericksState
import paging.PagingData

data class TelroToCollectUS(
    val pagingData: PagingData<AlbumItem> = PagingData()
) : MavericksState

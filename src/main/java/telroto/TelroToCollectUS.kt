package telroto

import album.AlbumItem
import h1.q_2
import paging.PagingData

/**
 * State for the collect list; the paging data is its only field.
 */
data class TelroToCollectUS(
    val pagingData: PagingData<AlbumItem> = PagingData()
) : q_2

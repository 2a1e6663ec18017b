/*
 * Holds the album search query and its paged results as Mavericks state; both start empty.
 */
package search

import album.AlbumItem
import h1.MavericksState
import paging.PagingData

data class SearchAlbumState(
    val searchWords: String = "",
    val pagingData: PagingData<AlbumItem> = PagingData()
) : MavericksState {

    override fun toString(): String {
        return "SearchHomeAlbumUS(" +
            "searchWords=$searchWords, " +
            "pagingData=$pagingData" +
            ")"
    }
}

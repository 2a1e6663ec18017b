/*
 * Immutable Mavericks state pairing the current search text with the paged post items, which start
 * empty and are requested in pages of 20.
 */
package app.home.squaretype

import com.airbnb.mvrx.MavericksState
import paging.PagingData
import app.posts.PostsItemInfo

data class LanriVexTypeListUS constructor(
    val searchWords: String = "",
    val pagingData: PagingData<PostsItemInfo> = PagingData(pageSize = 20)
) : MavericksState

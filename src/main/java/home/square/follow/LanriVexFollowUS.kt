/*
 * Holds the follow screen state: search text, the paged feed items searched with it, and the
 * latest follow request status.
 */
package home.square.follow

import app.square.FeedItem
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import paging.PagingData

data class LanriVexFollowUS(
    val searchWords: String = "",
    val pagingData: PagingData<FeedItem> = PagingData(),
    val followAsync: Async<String> = Uninitialized,
) : MavericksState

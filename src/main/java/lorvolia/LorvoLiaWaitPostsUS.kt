/*
 * Screen state for posts awaiting review: search words, the loaded post pages, and the progress of
 * a review request.
 */
package lorvolia

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import game.hero.data.entity.square.SquareItem
import paging.PagingData

data class LorvoLiaWaitPostsUS(
    val searchWords: String = "",
    val pagingData: PagingData<SquareItem> = PagingData(),
    val postVerifyAsync: Async<Unit> = Uninitialized
) : MavericksState

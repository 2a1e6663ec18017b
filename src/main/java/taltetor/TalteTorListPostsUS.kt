/*
 * Holds list screen state: the typed text, the last submitted search text, and loaded pages.
 */
package taltetor

import com.airbnb.mvrx.MavericksState
import game.hero.data.entity.square.SquareItem
import paging.PagingData

data class TalteTorListPostsUS(
    val input: String = "",
    val searchWords: String = "",

    val pagingData: PagingData<SquareItem> = PagingData(),
) : MavericksState

/*
 * Holds the state of a ranked user list: one async slot for the loaded items.
 */
package elmeno

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import app.rank.RankUserItem

data class HomeElmeNoListUS(
    val loadAsync: Async<List<RankUserItem>> = Uninitialized,
) : MavericksState

package game.hero.ui.holder.impl.rank.user

import app.rank.RankUserItem
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/** One rank board's users, as the last load gave them. */
data class RankUserState(val users: Async<List<RankUserItem>> = Uninitialized) : MavericksState

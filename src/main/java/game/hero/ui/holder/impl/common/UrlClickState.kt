package game.hero.ui.holder.impl.common

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import model.UrlAction

/** What the last tapped link in a text opens, as the server told its kind. */
data class UrlClickState(
    val loadUrlTypeAsync: Async<UrlAction> = Uninitialized,
) : MavericksState

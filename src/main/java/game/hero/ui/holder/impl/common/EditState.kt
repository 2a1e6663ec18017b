package game.hero.ui.holder.impl.common

import com.airbnb.mvrx.MavericksState

/** The text of an edit page (nick, signature) as typed so far. */
data class EditState(val text: String? = null) : MavericksState

package game.hero.ui.holder.impl.index.verify

import com.airbnb.mvrx.MavericksState

/** The verify queue's tab shown (0 wait, 1 record) and whether the record page exists (uiInfo). */
data class IndexVerifyState(
    val tabIndex: Int = 0,
    val uiInfo: Boolean = false,
) : MavericksState

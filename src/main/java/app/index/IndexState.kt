/*
 * Immutable Mavericks state holding one integer position, starting at zero.
 */
package app.index

import com.airbnb.mvrx.MavericksState

data class IndexState(val position: Int = 0) : MavericksState {
    override fun toString(): String = "IndexUS(position=$position)"
}

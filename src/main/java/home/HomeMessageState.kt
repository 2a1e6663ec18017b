/*
 * Holds the message screen's selected tab index, starting at 0, as Mavericks state.
 */
package home

import com.airbnb.mvrx.MavericksState

data class HomeMessageState(
    val curTab: Int = 0
) : MavericksState {

    override fun toString(): String {
        return "HomeMessageUS(" +
                "curTab=$curTab" +
                ")"
    }
}

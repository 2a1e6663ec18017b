/*
 * Holds the screen's state: the current tab, the raw input and the search words, the chosen
 * GroupPlusUser entries, and the Async result of a confirm that yields a Session.
 */
package app.dranetor

import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import app.chat.model.GroupPlusUser
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * The defaults give the first tab, no input, no selection, and confirmAsync Uninitialized.
 */
data class DraneTorState(
    val curTab: Int = 0,

    val input: String = "",
    val searchWords: String = "",

    val selectList: List<GroupPlusUser> = emptyList(),
    val confirmAsync: Async<Session> = Uninitialized,
) : MavericksState {
    /**
     * Logs label this state DraneTorUS and list all five fields in declaration order.
     */
    override fun toString(): String {
        return "DraneTorUS(curTab=$curTab, input=$input, searchWords=$searchWords, selectList=$selectList, confirmAsync=$confirmAsync)"
    }
}

/*
 * Holds the report screen state: which reasons are selected, the reasons on offer, the typed text
 * and the submit request status.
 */
package report3

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class ReportUS(
    val selectedList: List<String> = emptyList(),
    val reasonList: List<String> = emptyList(),
    val input: String = "",
    val submitState: Async<Unit> = Uninitialized,
) : MavericksState {
    /**
     * Submitting is allowed once at least one reason is selected.
     */
    val isSubmittable by lazy { selectedList.isNotEmpty() }
}

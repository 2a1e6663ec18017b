/*
 * Converts a status code of any Number type into a LoadState, truncating it to Int first.
 */
package app.chat.mapper

import app.core.BaseMapper
import ui.state.LoadState

object StatusCodeMapper : BaseMapper<Any, LoadState>() {
    override fun convert(resp: Any): LoadState {
        // A Double such as 1.9 truncates to 1 and gives SuccessState; a non-Number value throws
        // here.
        val status = (resp as Number).toInt()
        return toStatus(status)
    }

    // Unknown codes fall back to the empty state
    private fun toStatus(status: Int): LoadState {
        // 0 is not listed, so it gives EmptyState, as does 3.
        return when (status) {
            -2 -> LoadState.LoadingState
            -1 -> LoadState.IdleState
            1 -> LoadState.SuccessState
            2 -> LoadState.ErrorState
            else -> LoadState.EmptyState
        }
    }
}

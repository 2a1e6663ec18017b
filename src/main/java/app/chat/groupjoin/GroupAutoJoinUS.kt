/*
 * Holds the state for a group's auto-join level: the chosen level, the levels on offer, and the
 * save request's progress.
 */
package app.chat.groupjoin

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class GroupAutoJoinUS(
    val curLevel: Int,
    // 级别列表
    val levelList: List<Int> = listOf(-1, 0, 5, 10, 15),
    val postResultAsync: Async<Unit> = Uninitialized,
) : MavericksState

/*
 * Holds the user-detail load and the follow-change request for one user view, both starting
 * Uninitialized.
 */
package weltetec

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import user.UserInfo

data class WelteTecState(
    val loadAsync: Async<UserInfo> = Uninitialized,
    val changeFollowAsync: Async<String> = Uninitialized,
) : MavericksState

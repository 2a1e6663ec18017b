package weltetec

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import h1.q_2
import usermodel.UserInfo

/**
 * Both requests start Uninitialized and are tracked separately, so a follow change doesn't reset
 * the profile load.
 */
data class WelteTecUS(
    val loadAsync: Async<UserInfo> = Uninitialized,
    val changeFollowAsync: Async<String> = Uninitialized,
) : q_2

/*
 * Holds the state of a page that manages a user: three flags (isGroup, isTop, isQuiet) and one
 * Async per request the page can make. Each flag defaults to false and each Async defaults to
 * Uninitialized.
 */
package state

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import setting.UserInfo

data class ManageUserState(
    val isGroup: Boolean = false,
    val isTop: Boolean = false,
    val isQuiet: Boolean = false,
    val fetchInfoAsync: Async<UserInfo> = Uninitialized,
    val resetInfoAsync: Async<Unit> = Uninitialized,
    val postBanAsync: Async<Unit> = Uninitialized,
    val cullUserAsync: Async<Unit> = Uninitialized,
    val deletePostsAsync: Async<Unit> = Uninitialized,
    val toggleGroupManagerAsync: Async<Unit> = Uninitialized,
    val changeBanListAsync: Async<Unit> = Uninitialized,
    val toggleSSRManagerAsync: Async<Unit> = Uninitialized,
) : MavericksState

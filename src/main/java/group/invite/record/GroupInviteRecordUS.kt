/*
 * Holds the Mavericks state for group invite records, which stays Uninitialized until a fetch
 * result arrives.
 */
package group.invite.record

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import game.hero.data.entity.message.GroupInviteRecord

data class GroupInviteRecordUS(
    val fetchAsync: Async<List<GroupInviteRecord>> = Uninitialized
): MavericksState

/*
 * Each call creates a new MutableStateFlow of UserFollowData lists that starts empty, unshared
 * with other callers.
 */
package game.hero.lib.im

import kotlinx.coroutines.flow.MutableStateFlow
import v1.UserFollowData

internal object EmptyUserListFlowSupplier : () -> MutableStateFlow<List<UserFollowData>> {
    override fun invoke(): MutableStateFlow<List<UserFollowData>> =
        MutableStateFlow(emptyList())
}

/*
 * When invoked, writes b into the user's hidePlay through UserRepositoryImpl.updateUserInfo;
 * nothing is emitted to the given collector.
 */
package game.hero.data.repository

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateHidePlayCollector(
    private val b: Boolean
) {
    suspend operator fun invoke(flow: FlowCollector<Unit>) {
        UserRepositoryImpl.updateUserInfo {
            copy(hidePlay = b)
        }
    }
}

/*
 * On any error it stores hidePlay = !b via HidePlayUserInfoUpdater; the throwable is neither
 * rethrown nor emitted to the collector.
 */
package game.hero.data.repository

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateHidePlayErrorHandler(
    private val b: Boolean
) {
    suspend operator fun invoke(flow: FlowCollector<Boolean>, error: Throwable) {
        UserRepositoryImpl.updateUserInfo(HidePlayUserInfoUpdater(b))
    }
}

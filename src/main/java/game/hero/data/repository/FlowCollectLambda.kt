/*
 * Collects the repository's loadMineInfo flow to completion and discards its values;
 * FlowCatchHandler swallows upstream errors, so invoke returns normally.
 */
package game.hero.data.repository

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class FlowCollectLambda(
    private val userRepository: UserRepositoryImpl,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        userRepository.loadMineInfo().catch(FlowCatchHandler()).collect()
    }
}

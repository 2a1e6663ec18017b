package game.hero.data.repository

import d3.UserInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used as the catch handler, so a failed load ends quietly without failing the collector.
 */
internal class FlowCatchHandler : suspend (FlowCollector<UserInfo>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<UserInfo>,
        e: Throwable,
    ) {
        // The error is swallowed and nothing is emitted.
    }
}

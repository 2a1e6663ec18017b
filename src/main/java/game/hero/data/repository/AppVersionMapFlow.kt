package game.hero.data.repository

import entity.LocalApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the upstream lists of local apps to version-code maps keyed by package name. */
class AppVersionMapFlow(private val upstream: Flow<List<LocalApp>>) : Flow<Map<String, Long>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Long>>) {
        // Each collect starts a fresh upstream collection and maps every list it emits.
        upstream.collect(AppVersionMapCollector<List<LocalApp>>(collector))
    }
}

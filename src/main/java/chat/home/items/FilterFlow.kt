package chat.home.items

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the true values of the upstream flow.
class FilterFlow(
    val upstream: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        // Each collect starts a fresh upstream collection, and false values never reach the
        // collector.
        upstream.collect(
            FilterCollector(
                collector,
            )
        )
    }
}

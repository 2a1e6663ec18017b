/*
 * Turns a flow of PersonalOtherStockUS states into their input strings by wrapping the downstream
 * collector. Nothing is deduplicated, so the same input is emitted again for every new state.
 */
package personal.stock.other

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the current search input of every state the upstream flow produces.
class SearchInputFlow(private val upstream: Flow<PersonalOtherStockUS>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        val searchCollector = SearchInputCollector<PersonalOtherStockUS>(collector)
        upstream.collect(searchCollector)
    }

    class SearchInputCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The unchecked cast throws if a value is not a PersonalOtherStockUS.
            collector.emit((value as PersonalOtherStockUS).input)
        }
    }
}

/*
 * Forwards only true values to the delegate collector and drops false ones, backing FilterFlow.
 */
package chat.home.items

import kotlinx.coroutines.flow.FlowCollector

class FilterCollector(
    private val delegate: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            delegate.emit(true)
        }
    }
}

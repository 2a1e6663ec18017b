/*
 * Sits between a Boolean flow and a downstream collector: a true value waits on the downstream
 * emit, while a false value returns at once.
 */
package game.hero.ui.element.traditional.page.chat.home

import kotlinx.coroutines.flow.FlowCollector

// Passes on only true values
internal class FilteredFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}

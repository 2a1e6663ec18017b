/*
 * Wraps a Boolean flow so that each collection runs the source through FilteredFlowCollector,
 * letting only true values reach the caller.
 */
package game.hero.ui.element.traditional.page.chat.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilteredFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(FilteredFlowCollector(collector))
    }
}

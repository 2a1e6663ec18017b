/*
 * Turns a flow of LanleRiaCountState into a flow of Int counts. Each collect wraps the downstream
 * collector in an ItemCountFlowCollector, which does the mapping.
 */
package game.hero.ui.element.traditional.page.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.verify2.LanleRiaCountState

internal class ItemCountFlow(
    private val flow: Flow<LanleRiaCountState>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // A new wrapper is made for each collect, so separate collectors share no state.
        val itemCountFlowCollector = ItemCountFlowCollector<LanleRiaCountState>(collector)
        flow.collect(itemCountFlowCollector)
    }
}

/*
 * Maps each LanleRiaCountState to one Int and passes it downstream.
 */
package game.hero.ui.element.traditional.page.home

import kotlinx.coroutines.flow.FlowCollector
import app.verify2.LanleRiaCountState

internal class ItemCountFlowCollector<T>(
    private val collector: FlowCollector<Int>
) : FlowCollector<LanleRiaCountState> {
    override suspend fun emit(value: LanleRiaCountState) {
        // The value that loadAsync returns is itself invoked to get the count info, which may be
        // null.
        val lanleRiaCount = value.loadAsync()()
        // The count is only reported while it is marked visible
        val count = lanleRiaCount?.let { info ->
            info.count().takeIf { info.isVisible() } } ?: 0
        // One Int is emitted for each upstream value: a null or hidden count gives 0, and a
        // visible count of 5 gives 5.
        this.collector.emit(count)
    }
}

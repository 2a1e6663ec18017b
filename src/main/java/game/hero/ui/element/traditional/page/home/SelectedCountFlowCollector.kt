/*
 * Passes each HomeUiState's selectedCount downstream, one emit for each state.
 */
package game.hero.ui.element.traditional.page.home

import app.home.state.HomeUiState
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedCountFlowCollector<T>(
    private val collector: FlowCollector<Int>
) : FlowCollector<HomeUiState> {
    override suspend fun emit(value: HomeUiState) {
        this.collector.emit(value.selectedCount)
    }
}

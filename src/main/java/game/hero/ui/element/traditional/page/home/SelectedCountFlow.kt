/*
 * Turns a flow of HomeUiState into a flow of selectedCount values. Each collect wraps the
 * downstream collector in a SelectedCountFlowCollector.
 */
package game.hero.ui.element.traditional.page.home

import app.home.state.HomeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedCountFlow(
    private val flow: Flow<HomeUiState>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        val selectedCountFlowCollector = SelectedCountFlowCollector<HomeUiState>(collector)
        flow.collect(selectedCountFlowCollector)
    }
}

/*
 * Feeds the home view model's state stream back into the same view model, one handleState call for
 * each emitted state.
 */
package game.hero.ui.element.traditional.page.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ObserveStateCollector(
    private val fragment: HomeFragment,
) {

    /**
     * Returns once the collecting job is launched, and the collection lasts until the given scope
     * is cancelled.
     */
    suspend fun collect(scope: CoroutineScope) {
        fragment.getHomeViewModel().homeStateFlow()
            .onEach {
                fragment.getHomeViewModel().handleState(it)
            }
            .launchIn(scope)
    }
}

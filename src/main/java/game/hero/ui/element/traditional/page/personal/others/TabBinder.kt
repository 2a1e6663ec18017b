/*
 * Connects a flow of counts to the title of one tab by collecting it in the given scope and
 * handing each new count to a TabTextUpdater.
 */
package game.hero.ui.element.traditional.page.personal.others

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TabBinder(
    private val flow: Flow<Int>,
    private val fragment: WelteTecFragment,
    private val tabIndex: Int,
    private val labelRes: Int,
) {
    // Refreshes the tab title each time the count changes.
    fun bind(scope: CoroutineScope) {
        // distinctUntilChanged drops repeated counts, so 3, 3, 5 rewrites the title twice;
        // collection runs until the scope is cancelled.
        flow.distinctUntilChanged()
            .onEach(TabTextUpdater(fragment, tabIndex, labelRes)::emit)
            .launchIn(scope)
    }
}

/*
 * Reports, each time it is called, whether the lazy list is currently being scrolled.
 */
package chat.home.items

import androidx.compose.foundation.lazy.LazyListState

class ListScrollingAction(
    private val state: LazyListState
) : () -> Boolean {

    override fun invoke(): Boolean {
        return state.isScrollInProgress
    }
}

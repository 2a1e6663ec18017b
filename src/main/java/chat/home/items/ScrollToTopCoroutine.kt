/*
 * Jumps the lazy list to its first item without animation and suspends until the jump is done.
 */
package chat.home.items

import androidx.compose.foundation.lazy.LazyListState

class ScrollToTopCoroutine(private val state: LazyListState) {

    suspend fun run() {
        state.scrollToItem(0)
    }
}

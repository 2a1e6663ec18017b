package chat.home.items

import androidx.compose.foundation.pager.PagerState

/**
 * Jumps the pager to the given page without animation, suspending meanwhile.
 */
object ScrollPagerToPage {
    suspend fun scroll(state: PagerState, page: Int) {
        state.scrollToPage(page)
    }
}

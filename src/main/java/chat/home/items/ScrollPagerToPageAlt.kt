package chat.home.items

import androidx.compose.foundation.pager.PagerState

/**
 * Moves the pager to the given page at once, with no animation.
 */
object ScrollPagerToPageAlt {
    suspend fun scroll(state: PagerState, page: Int) {
        state.scrollToPage(page)
    }
}

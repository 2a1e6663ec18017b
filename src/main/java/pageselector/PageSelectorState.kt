package pageselector

import com.airbnb.mvrx.MavericksState

/** The page a paged screen shows. */
data class PageSelectorState(val page: Int = 0) : MavericksState {
    fun setPage(page: Int) = copy(page = page)
}

package stockrecord

import pageselector.PageSelectorState
import viewmodel.BaseViewModel

class PageSelectorVM(initialState: PageSelectorState) : BaseViewModel<PageSelectorState>(initialState) {

    fun setPage(page: Int) {
        // Updates state through setState rather than holding the page number in this view model.
        setState { setPage(page) }
    }
}

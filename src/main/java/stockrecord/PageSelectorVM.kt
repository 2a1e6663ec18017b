/*
 * Holds the page selector's state and exposes one call that changes the selected page inside
 * setState.
 */
package stockrecord

import pageselector.PageSelectorState
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.vm.BaseViewModel4

class PageSelectorVM(initialState: PageSelectorState) : BaseViewModel4<PageSelectorState>(initialState) {

    fun setPage(page: Int) {
        setState { setPage(page) }
    }
}

package game.hero.ui.element.traditional.base

import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.t
import game.hero.ui.holder.base.vm.BaseViewModel
import model.PagingItem
import paging.PagingData

abstract class BaseSimplePagingFragment<VB : ViewBinding, VM : BaseViewModel<PagingData<T>, T>, T : PagingItem>(
    layoutRes: Int
) : BasePagingFragment<VB, VM, PagingData<T>, T>(layoutRes) {
    // Only the paging data is handed on; the ui state is not used here.
    final override fun t.onDataChanged(uiState: PagingData<T>, pagingData: PagingData<T>) {
        renderContent(pagingData)
    }

    /**
     * Subclasses render the list from the paging data alone; this is their only render hook,
     * because onDataChanged is final.
     */
    protected abstract fun t.renderContent(pagingData: PagingData<T>)
}

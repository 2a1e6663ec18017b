package app.index

import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import org.koin.core.Koin
import ui.base.BaseViewModel

class IndexViewModel : BaseViewModel<IndexState>(IndexState()) {
    /**
     * Stores position exactly as given, with no bounds check.
     */
    fun setPosition(position: Int) = setState {
        copy(position = position)
    }

    companion object Factory : ViewModelFactoryBase<IndexViewModel, IndexState>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): IndexViewModel {
            // Needs no dependencies, so construction takes no arguments.
            return IndexViewModel()
        }
    }
}

/*
 * Keeps IndexState's position in a view model whose companion factory builds it without using the
 * context or Koin.
 */
package app.index

import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import org.koin.core.Koin
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.vm.BaseViewModel4

class IndexViewModel : BaseViewModel4<IndexState>(IndexState()) {
    /**
     * Mavericks runs this reducer asynchronously, so readers see the new position only later.
     */
    fun setPosition(position: Int) = setState {
        copy(position = position)
    }

    companion object Factory : ViewModelFactoryBase<IndexViewModel, IndexState>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): IndexViewModel {
            return IndexViewModel()
        }
    }
}

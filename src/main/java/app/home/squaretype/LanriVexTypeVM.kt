/*
 * Loads the list of square types into state and tracks a selected position. loadTypeList runs the
 * repository call through the base loadData and stores the async result in loadTypeAsync, while
 * setPosition only replaces the position.
 */
package app.home.squaretype

import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.vm.BaseViewModel4
import com.airbnb.mvrx.ViewModelContext
import org.koin.core.Koin
import app.repo.square.SquareDataSource
import core.viewmodel.ViewModelFactoryBase

class LanriVexTypeVM(
    koin: Koin,
    initialState: LanriVexTypeUS
) : BaseViewModel4<LanriVexTypeUS>(initialState) {

    private val repository: SquareDataSource by koin.inject()

    //加载广场类型
    fun loadTypeList() {
        // shouldLoad is true only for Uninitialized or Fail, so calls made while a load is running
        // or after it has succeeded are skipped, and a failed load can be retried.
        loadData(
            LanriVexTypeUS::loadTypeAsync, {
                copy(loadTypeAsync = it)
            }, shouldLoad = { _state ->
                _state.loadTypeAsync.let { it is com.airbnb.mvrx.Uninitialized || it is com.airbnb.mvrx.Fail }
            }
        ) {
            repository.getSquareTypes()
        }
    }

    fun setPosition(newPosition: Int) {
        setState {
            copy(position = newPosition)
        }
    }

    companion object : ViewModelFactoryBase<LanriVexTypeVM, LanriVexTypeUS>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin,
            state: LanriVexTypeUS
        ): LanriVexTypeVM {
            return LanriVexTypeVM(koin, state)
        }

        override fun initialState(viewModelContext: ViewModelContext): LanriVexTypeUS {
            return LanriVexTypeUS()
        }
    }

}

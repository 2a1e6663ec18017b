package app.home.squaretype

import base.BaseViewModel
import com.airbnb.mvrx.ViewModelContext
import org.koin.core.Koin
import app.repo.square.SquareDataSource
import core.viewmodel.ViewModelFactoryBase

class LanriVexTypeVM(
    koin: Koin,
    initialState: LanriVexTypeUS
) : BaseViewModel<LanriVexTypeUS>(initialState) {

    private val repository: SquareDataSource by koin.inject()

    //加载广场类型
    fun loadTypeList() {
        loadData(
            LanriVexTypeUS::loadTypeAsync, {
                // Loading, success and failure are all stored in loadTypeAsync.
                copy(loadTypeAsync = it)
            }, shouldLoad = { _state ->
                _state.loadTypeAsync.a()
            }
        ) {
            repository.getSquareTypes()
        }
    }

    fun setPosition(newPosition: Int) {
        setState {
            // Stored as given, with no check against the size of the type list.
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

package game.hero.ui.holder.impl.index.verify

import app.message.repository.AppState
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin
import user.PersonalManagerState

class IndexVerifyVM(koin: Koin) : BaseViewModel4<IndexVerifyState>(IndexVerifyState()) {

    companion object : ViewModelFactory<IndexVerifyVM, IndexVerifyState>() {
        override fun create(context: ViewModelContext, koin: Koin): IndexVerifyVM? = IndexVerifyVM(koin)
    }

    /**
     * Collection runs in viewModelScope, so it stops when that scope is cancelled.
     */
    init {
        // Keep the record-page flag in the state in sync with the signed-in user: the records
        // are for managers of the second type.
        AppState.userInfo.filterNotNull()
            .map { it.managerState == PersonalManagerState.ManagerTypeTwo }
            .distinctUntilChanged()
            .onEach { showRecord -> setState { copy(uiInfo = showRecord) } }
            .launchIn(viewModelScope)
    }

    /**
     * Stores the index as given, with no range check.
     */
    fun setCount(count: Int) {
        setState { copy(tabIndex = count) }
    }

}

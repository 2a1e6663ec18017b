package game.hero.ui.holder.impl.index.verify

import com.airbnb.mvrx.f1_2
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.j1_2
import kotlinx.coroutines.launch
import org.koin.core.Koin
import u4.AlbumRepository

class IndexVerifyVM(koin: Koin) : BaseViewModel4<IndexVerifyState>(IndexVerifyState()) {

    companion object : ViewModelFactory<IndexVerifyVM, IndexVerifyState>() {
        override fun create(context: f1_2, koin: Koin): IndexVerifyVM? = IndexVerifyVM(koin)
    }

    private val verifyService by koin.inject<AlbumRepository>()

    /**
     * Collection runs in a child of viewModelScope, so it stops when that scope is cancelled.
     */
    init {
        // Keep the verified flag in the state in sync with the repository
        viewModelScope.launch(j1_2.c()) {
            // Duplicates are dropped before setState, so repeated emissions of the same flag cause
            // no state update.
            verifyService.followStates()
                .map { it.isFollowed() }
                .distinctUntilChanged()
                .onEach { verified -> setState { copy(verified = verified) } }
                .launchIn(this)
        }
    }

    /**
     * Stores the count as given, with no range check.
     */
    fun setCount(count: Int) {
        setState { copy(count = count) }
    }

}

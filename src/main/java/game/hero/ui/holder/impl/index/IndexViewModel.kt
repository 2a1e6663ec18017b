/*
 * Holds the index screen's state: the selected index and an enabled flag. On creation it collects
 * the repository's follow-state flow, maps it to a boolean and writes only changed values into
 * state. selectIndex sets the index directly, and the companion factory builds instances from a
 * Koin container.
 */
package game.hero.ui.holder.impl.index

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import repository.AlbumRepository

class IndexViewModel(koin: Koin) : BaseViewModel4<IndexState>(IndexState()) {

    private val store: AlbumRepository by koin.inject()

    init {
        // launchIn(this) runs the collection as a child of this Main-dispatched coroutine, so it
        // stops when viewModelScope is cancelled.
        viewModelScope.launch(Dispatchers.Main) {
            store.observeFollowState()
                .map { it.isFollowing() }
                .distinctUntilChanged()
                .onEach { enabled ->
                    setState { copy(enabled = enabled) }
                }
                .launchIn(this)
        }
    }

    fun selectIndex(index: Int) {
        setState { copy(index = index) }
    }

    companion object : ViewModelFactory<IndexViewModel, IndexState>() {
        override fun create(context: ViewModelContext, koin: Koin): IndexViewModel? {
            return IndexViewModel(koin)
        }
    }

}

/*
 * Holds search state (typed text, committed query and page) and changes it only through setState
 * copies. Query text and an enabled flag are exposed as flows, the flag derived from the album
 * repository's follow state.
 */
package game.hero.ui.holder.impl.square

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.g0
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import repository.AlbumRepository

class LanriVexVM(
    koin: Koin,
) : BaseViewModel4<SquareSearchState>(SquareSearchState()), ApkButtonActionListener {
    companion object Factory : ViewModelFactory<LanriVexVM, SquareSearchState>() {
        override fun create(context: ViewModelContext, koin: Koin): LanriVexVM {
            return LanriVexVM(koin)
        }
    }

    private val repository: AlbumRepository by koin.inject()

    /**
     * Emits the typed text, not the committed query, each time the state emits.
     */
    private val queryFlow = state.map { it.text }

    val enabledFlow = repository
        .followStateFlow()
        .map { it.isFollowed() }
        .g0()

    override fun onQueryChanged(query: String?) {
        setState {
            copy(text = query)
        }
    }

    // Commits the current input text as the query.
    override fun clearQuery() {
        setState {
            copy(query = text)
        }
    }

    override fun getQueryFlow(): Flow<String?> = queryFlow

    fun setPage(page: Int) {
        setState {
            copy(page = page)
        }
    }

    /**
     * Clears the text first so that clearQuery then copies null into query; swapping the calls
     * would commit the old text.
     */
    fun reset() {
        onQueryChanged(null)
        clearQuery()
    }
}

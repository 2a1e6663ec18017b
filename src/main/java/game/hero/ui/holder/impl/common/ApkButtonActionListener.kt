package game.hero.ui.holder.impl.common

import kotlinx.coroutines.flow.Flow

/** A view model searched from the common search box: typed text, the query it holds, and search. */
interface ApkButtonActionListener {
    fun onQueryChanged(query: String?)
    val queryFlow: Flow<String?>
    fun resetAndLoadData()
}

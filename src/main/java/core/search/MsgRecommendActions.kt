package core.search

import kotlinx.coroutines.flow.Flow

/**
 * What a list page's search box drives on its view model: the text as typed, and the words a
 * search is run with.
 */
interface MsgRecommendActions {

    /** The text in the search box, as the state holds it. */
    val inputFlow: Flow<String>

    /** Runs the list's search with [text] from the first page. */
    fun setSearchWords(text: String)

    /** Keeps the typed text in the state without searching. */
    fun updateInput(input: String)
}

/*
 * Holds search state: the chosen sort order, the query text and the async search result, which
 * starts Uninitialized.
 */
package talsatro

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import app.install.SortType
import app.search.home.SearchHomeResult

data class SearchHomeApkUS(
    val sortType: SortType = SortType.Default,
    val searchWords: String = "",
    val searchAsync: Async<SearchHomeResult> = Uninitialized,
) : MavericksState

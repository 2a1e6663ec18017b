package game.hero.ui.holder.impl.create.album.child.search

import com.airbnb.mvrx.MavericksState
import game.hero.data.entity.apk.SearchApkInfo
import paging.PagingData

/** The picker's search: the typed text, the query searched and its pages. */
data class SearchState(
    val input: String? = null,
    val query: String? = null,
    val pagingData: PagingData<SearchApkInfo> = PagingData(),
) : MavericksState

package game.hero.ui.holder.impl.search

import com.airbnb.mvrx.MavericksState
import game.hero.data.entity.apk.SearchApkInfo
import paging.PagingData

/** query: the typed text; keyword: the words of the pages loaded. */
data class SearchListState(
    val query: String?,
    val keyword: String?,
    val pagingData: PagingData<SearchApkInfo> = PagingData(),
) : MavericksState

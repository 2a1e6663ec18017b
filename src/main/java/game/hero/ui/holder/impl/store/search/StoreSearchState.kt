package game.hero.ui.holder.impl.store.search

import com.airbnb.mvrx.MavericksState
import game.hero.data.repository.store.StoreApkInfo
import game.hero.data.repository.store.StoreAreaParam
import paging.PagingData

/**
 * keyword is the text being typed; searchKeyword the one last submitted, which the results are of.
 */
data class StoreSearchState(
    val areaParam: StoreAreaParam,
    val keyword: String?,
    val searchKeyword: String?,
    val pagingData: PagingData<StoreApkInfo> = PagingData(),
) : MavericksState

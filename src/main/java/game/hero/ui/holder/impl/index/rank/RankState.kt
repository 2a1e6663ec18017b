package game.hero.ui.holder.impl.index.rank

import apktype.ApkTypeGroup
import com.airbnb.mvrx.MavericksState
import game.hero.data.entity.apk.simple.SimpleApkInfo9
import game.hero.data.entity.index.IndexRankSort
import paging.PagingData

/** flag: true ranks games, false apps; list holds the chosen type groups. */
data class RankState(
    val sort: IndexRankSort = IndexRankSort.Week,
    val flag: Boolean = true,
    val list: List<ApkTypeGroup> = emptyList(),
    val pagingData: PagingData<SimpleApkInfo9> = PagingData(),
) : MavericksState

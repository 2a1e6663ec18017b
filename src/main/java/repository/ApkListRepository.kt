package repository

import community.CommunityApkState
import game.hero.data.entity.square.SquareItem
import kotlinx.coroutines.flow.Flow
import paging.PagingRequest
import paging.PagingResult

/** An app's community: its posts by tab or topic, and its info. */
interface ApkListRepository {
    fun loadApkCommunityList(pagingParam: PagingRequest<SquareItem>, apkId: String, publishTime: String?, filter: String?): Flow<PagingResult<SquareItem>>

    fun loadApkCommunityInfo(apkId: String): Flow<CommunityApkState>
}

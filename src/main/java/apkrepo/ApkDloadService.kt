package apkrepo

import app.search.home.SearchHomeResult
import apktype.ApkTypeGroup
import game.hero.data.entity.ApkSearchFilter
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.data.entity.apk.simple.SimpleApkInfo9
import game.hero.data.entity.index.IndexRankSort
import kotlinx.coroutines.flow.Flow
import listitem.ApkItem
import paging.PagingRequest
import paging.PagingResult
import pc.ApkTypeFilterInfo

/**
 * The app lists of the home index: newest, reserve and the rank list.
 */
interface ApkDloadService {

    fun newestList(pagingParam: PagingRequest<ApkItem>, needToken: Boolean): Flow<PagingResult<ApkItem>>

    fun reserveList(pagingParam: PagingRequest<ApkItem>, needToken: Boolean): Flow<PagingResult<ApkItem>>

    /** isGame: true games, false apps; groups narrow the list to the chosen type values. */
    fun rankList(
        pagingParam: PagingRequest<SimpleApkInfo9>,
        sort: IndexRankSort,
        isGame: Boolean,
        groups: List<ApkTypeGroup>
    ): Flow<PagingResult<SimpleApkInfo9>>

    /** The type groups the rank list can be filtered by, for games and for apps. */
    fun filterInfo(): Flow<ApkTypeFilterInfo>

    /** The first apps found for the words, official and users' uploads apart. */
    fun searchHome(words: String): Flow<SearchHomeResult>

    /** Apps found for the words, one page; isOfficial null finds both kinds. */
    fun searchApks(
        pagingParam: PagingRequest<SearchApkInfo>,
        words: String?,
        isOfficial: Boolean?,
        filter: ApkSearchFilter?
    ): Flow<PagingResult<SearchApkInfo>>
}

/*
 * Declares the app data contract: details, downloads, search, rankings, posts, patches and albums.
 * Every method except savePostApks and fetchPatchList returns a Flow, so results arrive through
 * collection. Paged listings share one shape: a PagingRequestParam typed to the item goes in, and
 * a PagingResponse of the same item type comes back. Several methods return a nullable Flow, so
 * callers must check for null before collecting.
 */
package app.apk

import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import app.install.SortType
import app.search.SearchHomePrepareInfo
import app.search.home.SearchHomeResult
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.data.entity.apk.posts.ApkPostsType
import game.hero.data.entity.apk.simple.SimpleApkInfo12
import game.hero.data.entity.apk.simple.SimpleApkInfo14
import game.hero.data.entity.dload.ApkDloadInfo
import game.hero.data.entity.index.IndexRankSort
import game.hero.data.entity.media.OssPatchZip
import game.hero.data.entity.patch.PatchInfo
import kotlinx.coroutines.flow.Flow
import pc.ApkTypeFilterInfo
import pc.ApkTypeFilterItem
import detail.ApkDetail
import apkalbum.ApkAlbumItem
import album.AlbumItem
import extra.ApkExtra
import index.IndexItemApk
import index.IndexStockRecord
import gamepost.GamePost
import edit.ApkEditState
import edit.ManageApkParam
import summary.ApkSummary
import record.RecordInfo
import upload.LocalUploadItem

interface ApkRepository {

    /**
     * hasReserved carries the requested reservation state, and the Flow emits a Boolean result.
     */
    fun setReserved(apkId: String, hasReserved: Boolean): Flow<Boolean>

    fun getApkTagGroups(): Flow<ApkTypeFilterInfo>

    /**
     * The Flow itself is nullable, so a caller must handle getting no stream at all before it can
     * page.
     */
    fun pageGamePosts(pagingParam: PagingRequestParam<GamePost>, gameId: String, apkPostsType: ApkPostsType): Flow<PagingResponse<GamePost>>?

    fun checkApkUpdate(
        apkId: String,
        serverVersionCode: Long,
        serverVersionName: String,
        apkVersionCode: Long,
        apkVersionName: String
    ): Flow<Unit>

    /**
     * A suspend call rather than a Flow: it must run inside a coroutine and returns nothing to the
     * caller.
     */
    suspend fun savePostApks(list: List<PostApkInfo>)


    /**
     * The emitted label is nullable, so collectors must handle null even when the stream succeeds.
     */
    fun getApkLabel(apkId: String): Flow<String?>
    /**
     * Keyed by ApkUniqueId, like getApkExtra, while most other lookups take a plain apkId string.
     */
    fun getApkInfo(param: ApkUniqueId): Flow<ApkDetail>
    fun getApkScore(apkId: String): Flow<ApkEditState.Score>
    fun getApkExtra(uniqueId: ApkUniqueId): Flow<ApkExtra>
    /**
     * Takes the same apkId, albumId and groupId triple as getApkAlbumItem.
     */
    fun getDownloadInfo(apkId: String, albumId: String, groupId: String): Flow<ApkDloadInfo>
    /**
     * Nullable Flow; check for null before collecting.
     */
    fun getApkSource(apkId: String): Flow<ApkEditState.Source>?

    fun resolveDownloadUrl(url: String, apkId: String): Flow<String>
    /**
     * curLike passes the current like state, and the Unit Flow carries no data back.
     */
    fun likeApk(apkId: String, curLike: Boolean): Flow<Unit>
    /**
     * Nullable paging Flow, like pageGamePosts.
     */
    fun pageApkComments(pagingParam: PagingRequestParam<AlbumItem>, apkId: String): Flow<PagingResponse<AlbumItem>>?

    fun createShareLink(
        uniqueId: ApkUniqueId,
        label: String,
        iconUrl: String,
        pkgName: String,
        versionCode: Long,
        versionName: String,
        hasStocker: Boolean,
        albumId: String
    ): Flow<String>?

    fun getApkAlbumItem(apkId: String, albumId: String, groupId: String): Flow<ApkAlbumItem>

    /**
     * Emits LocalUploadItem, the same item type that listApksInAlbum pages through.
     */
    fun fetchApkCategories(): Flow<List<LocalUploadItem>>

    /**
     * Emits Unit only, so a collector learns of completion or an error but receives no data.
     */
    fun publishApk(param: ManageApkParam): Flow<Unit>
    /**
     * isOfficial is nullable, giving a third state beside true and false.
     */
    fun searchApks(
        pagingParam: PagingRequestParam<SearchApkInfo>,
        words: String,
        isOfficial: Boolean?,
        sortParam: SortType
    ): Flow<PagingResponse<SearchApkInfo>>

    fun getSettings(): Flow<SearchHomePrepareInfo>

    /**
     * Takes the same SortType as searchApks.
     */
    fun talsaTroSuggestions(searchWord: String, sortType: SortType): Flow<SearchHomeResult>

    //获取热搜词
    fun fetchHotSearchWords(): Flow<List<RecordInfo>>
    /**
     * A suspend call with no return value, so it must run inside a coroutine.
     */
    suspend fun fetchPatchList(pkgName: String, sha256: String, key: String, from: Int)

    /**
     * @param isGame         false：应用 true:游戏
     * @param pagingParam    分页参数
     */
    fun fetchRankApks(
        pagingParam: PagingRequestParam<SimpleApkInfo14>,
        sort: IndexRankSort,
        isGame: Boolean,
        filterList: List<ApkTypeFilterItem>
    ): Flow<PagingResponse<SimpleApkInfo14>>

    /**
     * @param isGame  false：应用 true:游戏
     * @param pagingParam    分页参数
     */
    fun fetchSimpleApks(pagingParam: PagingRequestParam<SimpleApkInfo12>, isGame: Boolean, filterList: List<ApkTypeFilterItem>): Flow<PagingResponse<SimpleApkInfo12>>
    /**
     * Shares the item type and the needToken flag with fetchTokenPosts.
     */
    fun fetchHotNoticePosts(pagingParam: PagingRequestParam<IndexItemApk>, needToken: Boolean): Flow<PagingResponse<IndexItemApk>>

    fun fetchTokenPosts(
        pagingParam: PagingRequestParam<IndexItemApk>,
        needToken: Boolean
    ): Flow<PagingResponse<IndexItemApk>>

    /**
     * @param pagingParam    分页参数
     */
    fun fetchHotItems(pagingParam: PagingRequestParam<IndexStockRecord>): Flow<PagingResponse<IndexStockRecord>>?

    fun fetchApkRepayList(pagingParam: PagingRequestParam<PatchInfo>, packageName: String): Flow<PagingResponse<PatchInfo>>?

    fun publishRepayPost(
        title: String,
        desc: String,
        pkgName: String?,
        zipList: MutableList<OssPatchZip>?
    ): Flow<Unit>

    fun listApksInAlbum(pagingParam: PagingRequestParam<LocalUploadItem>): Flow<PagingResponse<LocalUploadItem>>
    /**
     * Emits a Boolean for a single apkId and albumId pair.
     */
    fun checkInAlbum(apkId: String, albumId: String): Flow<Boolean>

    /**
     * Nullable Flow; check for null before collecting.
     */
    fun fetchApkSummary(apkId: String): Flow<ApkSummary>?

}

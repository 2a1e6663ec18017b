/*
 * Serves the store's app lists and app actions from ApkApi and IndexRecommendApi: the recommend,
 * newest, reserve and rank pages, search, the download click and request, the update check against
 * the apps recorded in LocalAppDao, and the owner and manager edit screens. Most calls wrap one
 * request in BaseRepository's flowOf or flowOfResponse, with a mapper from the response type to
 * the app's model. The download and update calls build their flows directly. Paged lists keep no
 * state here: each PagingRequest carries the items loaded so far, and each result appends the new
 * page to them.
 */
package repository

import apkrepo.ApkDloadService
import app.message.repository.BaseRepository
import app.network.api.ApkApi
import app.network.api.IndexRecommendApi
import app.paging.QueryParams
import app.search.home.SearchHomeItem
import app.search.home.SearchHomeResult
import apktype.ApkTypeGroup
import game.hero.data.entity.ApkSearchFilter
import game.hero.data.entity.PubAreaParam
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.data.network.entity.resp.RespTalsaTroInfo
import game.hero.data.entity.apk.simple.SimpleApkInfo9
import game.hero.data.entity.index.IndexRankSort
import game.hero.data.network.entity.index.ReqIndexRecommendParam
import game.hero.data.network.entity.resp.RespStoreApkInfo
import kotlinx.coroutines.flow.Flow
import download.DownloadRepository
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.dload.ApkDloadInfo
import game.hero.data.network.entity.resp.detail.apk.RespApkDownload
import item2.ClickResult
import item2.DloadFile
import item2.DownloadInfo
import kotlinx.coroutines.flow.flow
import listitem.ApkItem
import model.IndexItem
import model.UpdateRecord
import model.ApkUpdateBody
import model.manage.ApkManageInfo
import game.hero.data.entity.common.media.OssSource
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.network.entity.manage.apk.ReqManageApkWithOwnerParam
import im.db.LocalAppDao
import game.hero.data.entity.AlbumItem
import game.hero.data.network.entity.manage.record.ReqCanUpdateParam
import com.blankj.utilcode.util.AppUtils
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import pc.ApkTypeFilterInfo

/**
 * The home screen's index: its recommend, newest, reserve and rank lists.
 */
class HomeRepositoryImpl(koin: Koin) : BaseRepository(koin), ApkDloadService, IndexRepository {

    private val api: ApkApi by koin.inject()
    private val indexApi: IndexRecommendApi by koin.inject()
    /**
     * Holds the preview records that requestDownload creates.
     */
    private val downloads: DownloadRepository by koin.inject()

    /** The request names the apps already loaded, so the next page brings others. */
    override fun loadRecommend(pagingParam: PagingRequest<IndexItem>): Flow<PagingResult<IndexItem>> =
        flowOf({ resp: List<game.hero.data.network.entity.index.RespIndexRecommendInfo> ->
            val items = resp.map { IndexItem(it.id, it.name, it.icon.orEmpty(), it.versionName.orEmpty(), it.likeCount ?: 0) }
            // The next page is page + 1 and the total stays at Int.MAX_VALUE because the answer
            // carries none. The list goes on while a page brings items, and the new items are
            // appended to those the request carries.
            PagingResult(pagingParam.page, pagingParam.page + 1, Int.MAX_VALUE, pagingParam.pageSize, items.isNotEmpty(), pagingParam.items + items)
        }) {
            // The ids already loaded go as one comma-joined string; for example, loaded items a
            // and b send "a,b".
            indexApi.getRecommendGames(ReqIndexRecommendParam(pagingParam.items.joinToString(",") { it.id }, pagingParam.page, pagingParam.pageSize))
        }

    // Report type 1: the app was shown on screen; 2: its detail was opened
    override fun reportShown(apkId: String): Flow<Unit> = flowOfResponse { indexApi.reportRecommend(apkId, 1) }

    override fun reportDetail(apkId: String): Flow<Unit> = flowOfResponse { indexApi.reportRecommend(apkId, 2) }

    /**
     * Newest and reserve pages share pageOf and toApkItem and differ only in the request;
     * needToken goes through to flowOf as the caller gave it.
     */
    override fun newestList(pagingParam: PagingRequest<ApkItem>, needToken: Boolean): Flow<PagingResult<ApkItem>> =
        pageOf(pagingParam, ::toApkItem, needToken) { api.loadNewList(it) }

    override fun reserveList(pagingParam: PagingRequest<ApkItem>, needToken: Boolean): Flow<PagingResult<ApkItem>> =
        pageOf(pagingParam, ::toApkItem, needToken) { api.loadReserveList(it) }

    override fun rankList(
        pagingParam: PagingRequest<SimpleApkInfo9>,
        sort: IndexRankSort,
        isGame: Boolean,
        groups: List<ApkTypeGroup>
    ): Flow<PagingResult<SimpleApkInfo9>> {
        // Groups with nothing chosen are left out: {"name": ["value", ...], ...}
        val filter = JSONObject()
        // Example: groups type = [rpg, act] and tag = [] give {"type":["rpg","act"]}, sent as one
        // string.
        groups.filter { it.items.isNotEmpty() }.forEach { group ->
            filter.put(group.name, JSONArray(group.items.map { it.key }))
        }
        // Rank pages always pass true for needToken, while newest and reserve let the caller
        // choose.
        return pageOf(pagingParam, { SimpleApkInfo9(it.id, it.name, it.icon.orEmpty(), it.versionName.orEmpty(), it.tags.orEmpty()) }, true) {
            api.loadRankList(it, sort.value, isGame, filter.toString())
        }
    }

    override fun filterInfo(): Flow<ApkTypeFilterInfo> = flowOf({ it: ApkTypeFilterInfo -> it }) { api.loadFilterInfo() }

    override fun searchHome(words: String, sortType: app.install.SortType): Flow<SearchHomeResult> = flowOf({ it: SearchHomeResult -> it }) {
        // A group shows its first HOME_SIZE apps; one more found means the list goes on
        suspend fun group(isOfficial: Boolean): SearchHomeItem {
            // Each group asks for page 1 with HOME_SIZE + 1 (4) apps: finding 4 shows 3 and marks
            // more, finding 2 shows 2 and marks none.
            val found = api.searchApks(QueryParams(1, HOME_SIZE + 1, null), words, isOfficial, sortType.value)
                .orEmpty().filterNotNull().map(::toSearchApkInfo)
            return SearchHomeItem(found.size > HOME_SIZE, found.take(HOME_SIZE))
        }
        // The official group is fetched first and the other one after it, one request after the
        // other in the same block.
        SearchHomeResult(group(true), group(false))
    }

    override fun searchApks(
        pagingParam: PagingRequest<SearchApkInfo>,
        words: String?,
        isOfficial: Boolean?,
        filter: ApkSearchFilter?
    ): Flow<PagingResult<SearchApkInfo>> = flowOf({ resp: List<RespTalsaTroInfo?>? ->
        val items = resp.orEmpty().filterNotNull().map(::toSearchApkInfo)
        // Paged like loadRecommend; null words search with an empty string, and a null filter
        // passes null for the filter value.
        PagingResult(pagingParam.page, pagingParam.page + 1, Int.MAX_VALUE, pagingParam.pageSize, items.isNotEmpty(), pagingParam.items + items)
    }) { api.searchApks(QueryParams(pagingParam.page, pagingParam.pageSize, null), words.orEmpty(), isOfficial, filter?.value) }

    private fun toSearchApkInfo(resp: RespTalsaTroInfo) = SearchApkInfo(
        resp.id, resp.name, resp.icon.orEmpty(), resp.developer.orEmpty(), resp.area?.let { PubAreaParam.parse(it) }, resp.playCount ?: 0
    )

    private fun toApkItem(resp: RespStoreApkInfo) =
        ApkItem(resp.id, resp.name, resp.icon.orEmpty(), resp.versionName.orEmpty(), resp.developer.orEmpty())

    /** One page: the answer's items follow the request's; an empty page ends the list. */
    private fun <E> pageOf(
        pagingParam: PagingRequest<E>,
        mapper: (RespStoreApkInfo) -> E,
        needToken: Boolean,
        block: suspend (QueryParams) -> List<RespStoreApkInfo?>?,
    ): Flow<PagingResult<E>> = flowOf({ resp: List<RespStoreApkInfo?>? ->
        val items = resp.orEmpty().filterNotNull().map(mapper)
        PagingResult(pagingParam.page, pagingParam.page + 1, Int.MAX_VALUE, pagingParam.pageSize, items.isNotEmpty(), pagingParam.items + items)
    }, needToken) { block(QueryParams(pagingParam.page, pagingParam.pageSize, null)) }

    private companion object {
        /**
         * How many apps each search-home group shows.
         */
        const val HOME_SIZE = 3
    }

    /**
     * The answer's type picks the result, and any type outside 1 to 4 becomes Unavailable.
     * Example: downTimes null gives counted false and a DownloadInfo with 0 times; downTimes 5
     * gives counted true and 5.
     */
    override fun fetchDownType(apkId: String, albumId: String?, groupId: String?): Flow<ClickResult> = flow {
        val r = api.loadDownType(apkId)
        // the times-left popup comes first only for an app whose download counts against them
        val counted = r.downTimes != null
        val info = DownloadInfo(r.downTimes ?: 0, r.shareCount, r.shareDays, r.newCount)
        emit(
            when (r.type) {
                1 -> ClickResult.Download(r.apkId, r.packageName, r.versionName, counted, info, r.shareUrl)
                2 -> ClickResult.Request(
                    r.apkId, r.name, r.icon, r.packageName, r.versionCode, r.versionName, r.hasStocker, null, counted, info, r.shareUrl
                )
                3 -> ClickResult.TestFinished
                4 -> ClickResult.Stopped
                else -> ClickResult.Unavailable
            }
        )
    }

    override fun fetchDownInfo(apkId: String, albumId: String?, groupId: String?): Flow<ApkDloadInfo> = flow {
        val r: RespApkDownload = api.loadDownInfo(apkId)
        // Each file of the answer keeps only its URL and size.
        emit(ApkDloadInfo.Detail(r.apkId, r.name, r.icon, r.packageName, r.versionCode, r.versionName, r.files.map { DloadFile(it.url, it.size) }))
    }

    /** Asks for an app not in stock; it waits as a preview at the queue position the server gives. */
    override fun requestDownload(
        uniqueId: ApkUniqueId, label: String, iconUrl: String, pkgName: String,
        versionCode: Long, versionName: String, hasStocker: Boolean, albumId: String?
    ): Flow<String> = flow {
        // Only an ApkUniqueId.Id is accepted; any other kind makes the cast throw, which fails the
        // flow before any request is sent.
        val apkId = (uniqueId as ApkUniqueId.Id).id
        val position = api.requestDownload(apkId)
        // The preview record is created only after the server accepted the request and gave the
        // queue position; if the request throws, nothing is stored and nothing is emitted.
        downloads.createPreDownload(apkId, label, iconUrl, pkgName, versionCode, versionName, hasStocker, albumId, position)
        emit(apkId)
    }

    override fun reportApkVersionError(
        apkId: String, serverVersionCode: Long, serverVersionName: String, apkVersionCode: Long, apkVersionName: String
    ): Flow<Unit> = flow {
        // Unit is emitted only after the report call returns; a failing call fails the flow.
        api.reportVersionError(apkId, serverVersionCode, serverVersionName, apkVersionCode, apkVersionName)
        emit(Unit)
    }

    private val localApps: LocalAppDao by koin.inject()

    override fun loadRecords(): Flow<List<UpdateRecord>> = flow {
        // System apps are left out before the request, so the server is asked about every
        // non-system row in one call.
        val local = localApps.getAllApps().filter { !it.isSystem }
        // An answer is kept only when a local row has the same package name and signature hash, so
        // an installed copy signed with another key gets no update record; answers with no match
        // are dropped.
        emit(api.loadCanUpdateList(local.map { ReqCanUpdateParam(it.pkgName, it.sha256, it.versionCode) }).mapNotNull { r ->
            local.firstOrNull { it.pkgName == r.pkgName && it.sha256 == r.sha256 }?.let {
                // The item holds the server's versionCode and size, and the installed versionCode
                // goes beside it, for example server 12 against local 10.
                UpdateRecord(UpdateRecord.Item(r.apkId, it.pkgName, it.label, AppUtils.getAppPath(it.pkgName), r.versionCode, r.size), it.versionCode)
            }
        })
    }

    /**
     * Each image keeps its host, path and size, and its type becomes an OssSource through
     * OssSource.ofValue.
     */
    override fun getManageInfo(apkId: String): Flow<ApkManageInfo> = flowOf({ r: game.hero.data.network.entity.manage.apk.RespManageApkInfoWithOwner ->
        ApkManageInfo(r.id, r.name, r.images.orEmpty().map { OssImageInfo(it.host, it.path, it.width, it.height, OssSource.ofValue(it.type)) })
    }) { api.loadManageInfoByOwner(apkId) }

    override fun updateApk(body: ApkUpdateBody): Flow<Unit> = flowOfResponse {
        // ApkUpdateBody.Update is the one case handled; it sends the id, the new name and the
        // images to the owner update call.
        when (body) { is ApkUpdateBody.Update -> api.updateOwnerApk(ReqManageApkWithOwnerParam(body.apkId, body.apkName, body.images)) }
    }

    /**
     * The empty answer is replaced by the apkId that was deleted.
     */
    override fun deleteApk(apkId: String): Flow<String> = flowOf({ _: app.result.EmptyMarker -> apkId }) { api.deleteApk(apkId) }

    /**
     * The manager view is mapped field by field; the area string goes through PubAreaParam.parse
     * and is null when absent, and the image becomes an OssImageInfo.
     */
    override fun getManagerInfo(apkId: String): Flow<apkedit.ApkEditState.ApkInfo> = flowOf({ r: game.hero.data.network.entity.manage.apk.RespManageApkInfoWithManager ->
        apkedit.ApkEditState.ApkInfo(r.id, r.icon, r.name, r.pkgName, r.signSha256, r.hideIndex, r.hideDetail, r.isRecommend, r.isAdvertise,
            r.googleUrl, r.appleUrl, r.homeUrl, r.isHome, r.area?.let { PubAreaParam.parse(it) }, r.publishTime, r.updateTime, r.reason,
            r.image?.let { OssImageInfo(it.host, it.path, it.width, it.height, OssSource.ofValue(it.type)) })
    }) { api.loadManageInfoByManager(apkId) }

    override fun saveManagerInfo(param: apkedit.ManageApkParam.ApkSaveParams): Flow<Unit> = flowOfResponse {
        with(param) {
            // The area goes as its value, or null when unset, and the image, when present, goes as
            // an AlbumItem of path, size and source.
            api.updateManagerApk(game.hero.data.network.entity.manage.apk.ReqManageApkWithManagerParam(apkId, label, flagA, flagB, flagC, flagD,
                firstUrl, secondUrl, remark, auditFlag, area?.value, startDate, expireDate, reason, image?.let { AlbumItem(it.path, it.width, it.height, it.sourceInt) }))
        }
    }
}

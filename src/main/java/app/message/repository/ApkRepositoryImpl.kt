/*
 * Implements the apk repository over the remote apk API, the installed apk source and several
 * local stores. Most methods wrap one API call in a Flow through the base class helpers, mapping
 * the server result to a domain type. Upload lists are built by joining installed apks, server
 * upload entries and local upload tasks by package name and apk id. Requesting a download or an
 * update stores a local pre-download entry and starts a background loop that asks the server for
 * its state, starting the real download or dropping the entry.
 */
package app.message.repository

import album.AlbumInfo
import app.network.api.ApkApi
import apkfilter.ApkFilterInfo
import apkfilter.FilterItem
import app.factory.ApkDetailMapper
import apkmapper.ApkPlayerMapper
import apkmapper.ApkPostsMapper
import apkmapper.FilterApkMapper
import apkmapper.RankApkMapper
import brief.ApkBriefInfo
import dao.ApkDownloadStore
import im.db.DownloadDao
import im.db.UploadApkDao
import detail.ApkDetailInfo
import device.DeviceInfo
import app.apk.ApkRepository
import app.apk.InstalledApkSource
import app.apk.PostApkInfo
import download.ApkDownType
import apkdown.ApkDownTypeMapper
import ext.mapList
import extra.ApkExtraInfo
import extramapper.ApkExtraMapper
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.data.entity.apk.posts.ApkPostsType
import game.hero.data.entity.apk.simple.SimpleApkInfo12
import game.hero.data.entity.apk.simple.SimpleApkInfo14
import game.hero.data.entity.apk.simple.SimpleApkInfo8
import game.hero.data.entity.dload.ApkDloadInfo
import game.hero.data.entity.index.IndexRankSort
import game.hero.data.entity.media.OssPatchZip
import game.hero.data.entity.patch.PatchInfo
import game.hero.data.network.entity.apk.req.ReqPostApkIconParam
import game.hero.data.network.entity.manage.record.ReqCanUpdateParam
import game.hero.data.network.entity.req.ReqApkPostInfo
import game.hero.data.network.entity.req.ReqApkVersionErrorParam
import game.hero.data.network.entity.upload.RespUploadApkInfo
import index.IndexApkInfo
import index.StockRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.install.LocalApkInfo
import app.install.SortType
import manage.ManageApkInfo
import manage.ManageApkParam
import managemapper.ManagerInfoMapper
import managemapper.OwnerInfoMapper
import mapper.AlbumItemMapper
import mapper.ApkDloadInfoMapper
import mapper.ApkFilterMapper
import mapper.IndexApkMapper
import mapper.StockRecordMapper
import org.koin.core.Koin
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import app.patch.PatchInfoMapper
import posts.ApkPostsInfo
import record.DownloadRecord
import resolver.UploadStateResolver
import app.search.SearchHomePrepareInfo
import app.search.home.SearchHomeResult
import searchmapper.SearchApkMapper
import searchmapper.SearchHomeMapper
import searchmapper.SearchPrepareMapper
import im.db.UploadTaskDao
import update.CanUpdateInfo
import upload.UploadApkInfo
import app.upload2.UploadApkTask
import kotlin.coroutines.CoroutineContext
import kotlin.math.min

/**
 * Holds its own background scope, so the pre-download polling started in init runs without any
 * caller-provided scope.
 */
class ApkRepositoryImpl(koin: Koin) : BaseRepository(koin), ApkRepository {
    /**
     * Lazy scope on the IO dispatcher with a SupervisorJob, so one failing child coroutine does
     * not cancel the others launched in it.
     */
    private val holder by lazy {
        object : CoroutineScope {
            override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
        }
    }

    /**
     * Parent job for the polling coroutine only; listenPreDownload checks its children to tell
     * whether a poll loop is already running.
     */
    private val preDownloadJob: Job by lazy { SupervisorJob() }

    init {
        // Resumes polling for pre-downloads stored before this repository was created; when none
        // are stored, the loop ends after its first read.
        holder.launch {
            // Start polling the pending pre-downloads shortly after creation
            delay(1000)
            listenPreDownload()
        }
    }

    private val apiService: ApkApi by koin.inject()

    private val uploadRepo: InstalledApkSource by koin.inject()

    private val localApkStore: UploadTaskDao by koin.inject()

    private val downloadStore: ApkDownloadStore by koin.inject()

    private val uploadRepoStore: UploadApkDao by koin.inject()

    private val stockStore: DownloadDao by koin.inject()

    /**
     * Sends the device id along with the apk, album and group ids; the mapper is built per call
     * because it needs apkId and albumId alongside the response.
     */
    private suspend fun getDownloadInfo(apkId: String, albumId: String?, groupId: String?): ApkDloadInfo {
        val deviceId = DeviceInfo.deviceId()
        val mapper = ApkDloadInfoMapper(apkId, albumId)
        return mapper.map(apiService.loadDownloadInfo(apkId, deviceId, albumId, groupId))
    }

    /**
     * Collects the local upload tasks that belong to the given server side upload list.
     */
    private fun getUploadTaskList(apkList: List<RespUploadApkInfo>): List<UploadApkTask> {
        // Returning early skips the three store reads when the server reported no uploads.
        if (apkList.isEmpty()) {
            return emptyList()
        }
        val apkIds = apkList.mapList { it.apkId }
        // Upload apks and files are kept only if their apkId is in the server list, and download
        // records of type UPLOAD only if their taskId belongs to one of the kept files; the merger
        // then combines the three filtered lists.
        val uploadApks = uploadRepoStore.getUploadApkList().filter { apkIds.contains(it.apkId) }
        val uploadFiles = uploadRepoStore.getUploadFileList().filter { apkIds.contains(it.apkId) }
        val taskIds = uploadFiles.map { it.taskId }
        val records = stockStore.getRecordList(DownloadRecord.Type.UPLOAD).filter { taskIds.contains(it.taskId) }
        return UploadTaskMerger.merge(uploadApks, uploadFiles, records)
    }

    /**
     * Combines a server side upload entry with the matching installed apk, or returns null
     * when the apk is not installed.
     */
    private fun toUploadApkInfo(
        remoteInfo: RespUploadApkInfo,
        localList: List<LocalApkInfo>,
        uploadList: List<UploadApkTask>
    ): UploadApkInfo? {
        // Server entries are matched to installed apks by package name only, taking the first
        // match.
        val local = localList.firstOrNull { it.pkgName == remoteInfo.pkgName } ?: return null
        // The resolver receives the upload tasks plus lambdas reading a task's package and state,
        // an installed apk's package and the server audit status, and is resolved against the
        // installed apk.
        val state = UploadStateResolver(
            uploadList,
            { task -> task.pkgName },
            { apk -> apk.pkgName },
            { task -> task.state },
            { remoteInfo.auditStatus }
        ).resolve(local)
        // Id and package come from the server, while label, icon, version and sha256 come from the
        // installed copy, so the shown version is the one on the device.
        val info = SimpleApkInfo8(
            remoteInfo.apkId,
            remoteInfo.pkgName,
            local.label,
            local.icon,
            local.versionCode,
            local.versionName,
            local.sha256
        )
        val statistics = UploadApkInfo.Statistics(
            remoteInfo.downloadCount,
            remoteInfo.likeCount,
            remoteInfo.commentCount,
            remoteInfo.score,
            remoteInfo.reserveCount
        )
        return UploadApkInfo(
            info,
            local.apkPath,
            local.apkSize,
            statistics,
            remoteInfo.auditStatus,
            remoteInfo.auditReason,
            state
        )
    }

    override fun likeApk(apkId: String, isLike: Boolean): Flow<Unit> =
        requestAction { apiService.likeApk(apkId, 1, if (isLike) 1 else 0) }
            .onEach { }

    override fun loadApkAlbumList(
        pagingParam: PagingRequestParam<AlbumInfo>,
        apkId: String
    ): Flow<PagingResponse<AlbumInfo>> =
        requestPaging(pagingParam, AlbumItemMapper::map) { query ->
            apiService.loadApkAlbumList(query, apkId)
        }

    /**
     * Only reports the url to the server; the flow then emits the same url it was given,
     * unchanged.
     */
    override fun resolveDownloadUrl(url: String, apkId: String): Flow<String> =
        requestAction { apiService.reportDownloadUrl(apkId, url) }
            .map { url }

    override fun loadStockRecord(pagingParam: PagingRequestParam<StockRecord>): Flow<PagingResponse<StockRecord>> =
        requestPagingList(pagingParam, StockRecordMapper::map) { query ->
            apiService.loadStockRecord(query)
        }

    override fun searchApks(
        pagingParam: PagingRequestParam<SearchApkInfo>,
        words: String,
        isOfficial: Boolean?,
        sortParam: SortType?
    ): Flow<PagingResponse<SearchApkInfo>> =
        requestPagingList(pagingParam, SearchApkMapper::map) { query ->
            apiService.talsaTro(query, words, isOfficial, sortParam?.value)
        }

    /**
     * The mapping lambda ignores the server result and returns the negated flag, so the flow emits
     * the new reserved state; e.g. hasReserved false sends true and emits true.
     */
    override fun reserveApk(apkId: String, hasReserved: Boolean): Flow<Boolean> =
        requestData({ !hasReserved }) { apiService.reserveApk(apkId, !hasReserved) }
            .onEach { }

    /**
     * Polls the server every few seconds for the state of each pending pre-download
     * until no pending pre-download is left. Does nothing while a poll is already running.
     */
    @Synchronized
    fun listenPreDownload() {
        // The check and the launch below run under @Synchronized, so concurrent callers cannot
        // start two poll loops.
        if (preDownloadJob.children.any { it.isActive }) {
            return
        }
        // Passing preDownloadJob as context makes it the parent of this coroutine in place of the
        // scope's own job, which is what the children check above relies on.
        holder.launch(preDownloadJob) {
            while (true) {
                // The wait comes before each read, so the first status request happens five
                // seconds after the loop starts.
                delay(5000)
                val preDownloadList = downloadStore.getPreDownloadList()
                for (item in preDownloadList) {
                    // A failed request gives null and the item is skipped this round, so it is
                    // retried on the next pass.
                    val status = try {
                        apiService.requestDownloadStatus(item.apkInfo.apkId, item.apkInfo.pkgName)
                    } catch (e: Exception) {
                        null
                    }
                    if (status == null) {
                        continue
                    }
                    // Status -1 drops the pending entry; status 1 fetches download info and either
                    // starts the download or drops the entry; status 0 stores the reported
                    // progress; any other value leaves the entry as it is.
                    if (status.status == -1) {
                        downloadStore.removePreDownload(item.apkInfo.pkgName)
                    } else if (status.status == 1) {
                        val info = try {
                            getDownloadInfo(item.apkInfo.apkId, item.albumId, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        // The download starts only for an Available result with at least one url;
                        // an exception, another result type or an empty url list drops the entry.
                        if (info is ApkDloadInfo.Available && info.urlList.isNotEmpty()) {
                            localApkStore.startDownload(
                                info.apkId,
                                info.label,
                                info.iconUrl,
                                info.pkgName,
                                info.versionCode,
                                info.versionName,
                                info.urlList
                            )
                        } else {
                            downloadStore.removePreDownload(item.apkInfo.pkgName)
                        }
                    } else if (status.status == 0) {
                        downloadStore.updatePreDownloadProgress(item.apkInfo.pkgName, status.progress)
                    }
                }
                // The loop ends only on a round that read an empty list; later requestUpdate and
                // requestDownload calls start it again through listenPreDownload.
                if (preDownloadList.isEmpty()) {
                    break
                }
            }
        }
    }

    /**
     * Installed apks are read first so only their package names are sent; with nothing installed
     * no request is made and the result is empty.
     */
    override fun loadAllUploadList(): Flow<List<UploadApkInfo>> = requestData({ it }) {
        val localList = uploadRepo.loadInstalledApks()
        val pkgNames = localList.mapList { it.pkgName }
        val remoteList: List<RespUploadApkInfo> = if (pkgNames.isEmpty()) {
            emptyList()
        } else {
            apiService.loadAllUploadList(pkgNames)
        }
        val uploadList = getUploadTaskList(remoteList)
        // Server entries whose package is not installed on the device are dropped by
        // toUploadApkInfo returning null.
        remoteList.mapNotNull { toUploadApkInfo(it, localList, uploadList) }
    }

    override fun getApkExtra(param: ApkUniqueId): Flow<ApkExtraInfo> =
        requestData(ApkExtraMapper::map) { apiService.loadApkExtra(param) }

    override fun pageSimpleApks(
        pagingParam: PagingRequestParam<SimpleApkInfo12>,
        isGame: Boolean,
        filterList: List<FilterItem>
    ): Flow<PagingResponse<SimpleApkInfo12>> =
        requestPaging(pagingParam, FilterApkMapper::map) { query ->
            apiService.loadFilterApkList(query, isGame, filterList)
        }

    override fun loadNewList(
        pagingParam: PagingRequestParam<IndexApkInfo>,
        needToken: Boolean
    ): Flow<PagingResponse<IndexApkInfo>> =
        requestPagingList(pagingParam, IndexApkMapper::map, needToken = needToken) { query ->
            apiService.loadNewList(query)
        }

    override fun loadPatchList(
        pagingParam: PagingRequestParam<PatchInfo>,
        packageName: String
    ): Flow<PagingResponse<PatchInfo>> =
        requestPaging(pagingParam, PatchInfoMapper::map) { query ->
            apiService.loadPatchList(query, packageName)
        }

    override fun loadReserveList(
        pagingParam: PagingRequestParam<IndexApkInfo>,
        needToken: Boolean
    ): Flow<PagingResponse<IndexApkInfo>> =
        requestPagingList(pagingParam, IndexApkMapper::map, needToken = needToken) { query ->
            apiService.loadReserveList(query)
        }

    override fun getSearchHomeInfo(searchWord: String, sortType: SortType): Flow<SearchHomeResult> =
        requestData(SearchHomeMapper::map) { apiService.getSearchHomeInfo(searchWord, sortType.value) }

    /**
     * Uploads the icon of an installed apk.
     */
    override suspend fun fetchPatchList(
        pkgName: String,
        sha256: String,
        key: String,
        from: Int
    ) {
        // Wraps the package, hash, key and source value into a single request parameter; nothing
        // is returned or emitted to the caller.
        apiService.postApkIcon(
            ReqPostApkIconParam(
                pkgName,
                sha256,
                key,
                from
            )
        )
    }

    override fun pageApkSummaries(
        pagingParam: PagingRequestParam<SimpleApkInfo14>,
        sort: IndexRankSort,
        isGame: Boolean,
        filterList: List<FilterItem>
    ): Flow<PagingResponse<SimpleApkInfo14>> =
        requestPaging(pagingParam, RankApkMapper::map) { query ->
            apiService.loadRankList(query, sort, isGame, filterList)
        }

    override fun publishPost(param: ManageApkParam): Flow<Unit> =
        requestAction { apiService.updateManageInfo(param) }

    override fun publishPatchPost(
        title: String,
        desc: String?,
        pkgName: String,
        zipList: List<OssPatchZip>
    ): Flow<Unit> =
        requestAction { apiService.postPatch(title, desc, pkgName, zipList) }

    override fun loadApkDetailPlayer(apkId: String): Flow<ApkBriefInfo> =
        requestData(ApkPlayerMapper::map) { apiService.loadApkDetailPlayer(apkId) }

    override fun requestUpdate(apkId: String, albumId: String?): Flow<Boolean> =
        requestData({ it == 1 }) {
            // Only code 1 stores a pre-download marked as an update and starts polling; the flow
            // emits true for code 1 and false for any other code.
            val result = apiService.requestUpdate(apkId)
            if (result.code == 1) {
                localApkStore.addPreDownload(
                    apkId,
                    result.label,
                    result.iconUrl,
                    result.pkgName,
                    result.versionCode,
                    result.versionName,
                    true,
                    albumId,
                    result.taskId
                )
                listenPreDownload()
            }
            result.code
        }

    override suspend fun savePostApks(list: List<PostApkInfo>) {
        // An empty list returns without any request.
        if (list.isEmpty()) {
            return
        }
        // Each entry becomes one request item: type 1 when isInstall is true, otherwise 2, and the
        // timestamp is divided by 1000 with integer division, e.g. 12345 becomes 12.
        val params = list.map {
            val type = if (it.isInstall) 1 else 2
            ReqApkPostInfo(
                it.timestamp / 1000,
                it.apkId,
                it.pkgName,
                it.versionCode,
                type,
                it.versionName,
                it.label,
                it.sha256
            )
        }
        apiService.postApkInfo(params)
    }

    override fun reportApkVersionError(
        apkId: String,
        serverVersionCode: Long,
        serverVersionName: String,
        apkVersionCode: Long,
        apkVersionName: String
    ): Flow<Unit> = flow {
        // The flow is cold and emits nothing, so the report is sent only when a collector collects
        // it, and again on each collection.
        apiService.reportApkVersionError(
            ReqApkVersionErrorParam(
                apkId, serverVersionCode, serverVersionName, apkVersionCode, apkVersionName
            )
        )
    }

    override fun loadGamePostsList(
        pagingParam: PagingRequestParam<ApkPostsInfo>,
        gameId: String,
        apkPostsType: ApkPostsType
    ): Flow<PagingResponse<ApkPostsInfo>> =
        requestPaging(pagingParam, ApkPostsMapper::map) { query ->
            apiService.loadGamePostsList(query, gameId, apkPostsType.value)
        }

    override fun loadCanUpdateList(): Flow<List<CanUpdateInfo>> = requestData({ it }) {
        // System apps are left out, so they are never sent to the server and never reported as
        // updatable.
        val localList = uploadRepo.loadInstalledApks().filter { !it.isSystemApp }
        val params = localList.map { ReqCanUpdateParam(it.pkgName, it.sha256, it.versionCode) }
        val updateList = apiService.loadCanUpdateList(params)
        updateList.mapNotNull { item ->
            val local = localList.firstOrNull { it.pkgName == item.pkgName && it.sha256 == item.sha256 }
            if (local != null) {
                // Version and size come from the server entry while label and icon stay local; the
                // installed versionCode is kept separately in CanUpdateInfo.
                val info = ApkBriefInfo(
                    item.apkId,
                    local.label,
                    local.icon,
                    local.pkgName,
                    item.versionCode,
                    item.versionName,
                    item.size
                )
                CanUpdateInfo(info, local.versionCode)
            } else {
                null
            }
        }
    }

    override fun loadManageInfoByManager(apkId: String): Flow<ManageApkInfo.ByManager> =
        requestData(ManagerInfoMapper::map) { apiService.loadManageInfoByManager(apkId) }

    /**
     * albumId is used only by the mapper; the API call receives the apk id, the device id and the
     * group id.
     */
    override fun loadApkDownType(apkId: String, albumId: String?, groupId: String?): Flow<ApkDownType> =
        requestData(ApkDownTypeMapper(albumId, groupId)::map) {
            val deviceId = DeviceInfo.deviceId()
            apiService.loadApkDownType(apkId, deviceId, groupId)
        }

    override fun getApkInfo(uniqueId: ApkUniqueId): Flow<ApkDetailInfo> =
        requestData(ApkDetailMapper::map) { apiService.loadApkInfo(uniqueId) }

    override fun loadApkDownInfo(apkId: String, albumId: String?, groupId: String?): Flow<ApkDloadInfo> =
        requestData({ it }) { getDownloadInfo(apkId, albumId, groupId) }

    override fun loadManageInfoByOwner(apkId: String): Flow<ManageApkInfo.ByOwner> =
        requestData(OwnerInfoMapper::map) { apiService.loadManageInfoByOwner(apkId) }

    /**
     * Emits the apkId passed in rather than anything from the server response.
     */
    override fun deleteApkByOwner(apkId: String): Flow<String> =
        requestData({ apkId }) { apiService.deleteApkByOwner(apkId) }

    override fun loadPagingUploadList(
        pagingParam: PagingRequestParam<UploadApkInfo>
    ): Flow<PagingResponse<UploadApkInfo>> =
        requestPagingList(pagingParam, { it }) { _ ->
            val localList = uploadRepo.loadInstalledApks()
            // The page is taken from the installed apks, then completed with the server data
            val start = (pagingParam.page - 1) * pagingParam.pageSize
            // Pages start at 1; e.g. with 45 installed apks and pageSize 20, page 2 takes indexes
            // 20 to 40, page 3 takes 40 to 45, and page 4 gives start 60, which is past the end,
            // so no request is made.
            val end = min(pagingParam.page * pagingParam.pageSize, localList.size)
            val pkgNames = if (start > localList.size) {
                emptyList()
            } else {
                // The paging query is not used; the page is cut from the installed list, and the
                // server is asked only about the package names on that page.
                localList.subList(start, end).mapList { it.pkgName }
            }
            val remoteList: List<RespUploadApkInfo> = if (pkgNames.isEmpty()) {
                emptyList()
            } else {
                apiService.loadPagingUploadList(pkgNames)
            }
            val uploadList = getUploadTaskList(remoteList)
            // The returned entries are matched against the full installed list, not just the page
            // slice.
            remoteList.mapNotNull { toUploadApkInfo(it, localList, uploadList) }
        }

    override fun getSearchHomePrepareInfo(): Flow<SearchHomePrepareInfo> =
        requestData(SearchPrepareMapper::map) { apiService.getSearchHomePrepareInfo() }

    /**
     * The caller-supplied label, icon, package and version are what get stored locally; only apkId
     * and taskId are taken from the server result.
     */
    override fun requestDownload(
        uniqueId: ApkUniqueId,
        label: String,
        iconUrl: String,
        pkgName: String,
        versionCode: Long,
        versionName: String,
        isUpdate: Boolean,
        albumId: String?
    ): Flow<String> =
        requestData({ it }) { apiService.requestDownload(uniqueId) }
            .onEach { result ->
                localApkStore.addPreDownload(
                    result.apkId,
                    label,
                    iconUrl,
                    pkgName,
                    versionCode,
                    versionName,
                    isUpdate,
                    albumId,
                    result.taskId
                )
                // Each emitted result stores a pre-download and restarts polling before the flow
                // is mapped down to the apk id.
                listenPreDownload()
            }
            .map { it.apkId }

    override fun loadFilterInfo(): Flow<ApkFilterInfo> =
        requestData(ApkFilterMapper::map) { apiService.loadFilterInfo() }
}

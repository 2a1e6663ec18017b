/*
 * Serves app-catalogue data as Kotlin Flows by wrapping ApkApi calls in the BaseRepository helpers
 * (requestDefaults, tokenFlow and the flowPaging variants), each paired with a mapper that turns
 * the response into a model type. Several methods merge the server's answer with the locally
 * installed apk list from localApkSource, matching entries by package name, and by signature as
 * well for updates. requestDownload and requestUpdate store a download request through downloadDao
 * and then call listenPreDownload, which owns a single background polling loop on an IO scope.
 * That loop reads pending previews from apkDao every five seconds, asks the server for each
 * request's status, hands ready downloads to the task manager and ends once no previews remain.
 */
package game.hero.data.repository

import album.AlbumInfo
import apkbase.ApkBaseInfo
import apkdetail.ApkDetail
import apkmodel.ApkBriefInfo
import apkrepo.ApkDloadService
import apkrepo.ApkPager
import apkrepo.LocalApkItem
import download.ApkTaskManager
import downtype.DownloadTypeInfo
import filter.ApkFilterInfo
import filter.ApkTypeGroup
import game.hero.common.GameCommonStore
import game.hero.common.entity.value.apk.ApkId
import game.hero.common.ext.convertList
import game.hero.data.database.dao.DownloadDao
import game.hero.data.database.dao.UploadDao
import game.hero.data.entity.ApkEntity
import game.hero.data.entity.ApkSearchFilter
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.data.entity.apk.simple.SimpleApkInfo8
import game.hero.data.entity.apk.simple.SimpleApkInfo9
import game.hero.data.entity.dload.ApkDloadInfo
import game.hero.data.entity.index.IndexRankSort
import game.hero.data.network.api.ApkApi
import game.hero.data.network.entity.apk.req.ReqAppTagCreateParam
import game.hero.data.network.entity.apk.req.ReqAppTagStatusParam
import game.hero.data.network.entity.apk.req.ReqPostApkIconParam
import game.hero.data.network.entity.manage.record.ReqCanUpdateParam
import game.hero.data.network.entity.req.ReqApkPostInfo
import game.hero.data.network.entity.req.ReqApkVersionErrorParam
import game.hero.data.network.entity.upload.RespUploadApkInfo
import game.hero.data.repository.base.BaseRepository
import game.hero.data.repository.mapper.AlbumItemMapper
import game.hero.data.repository.mapper.ApkDetailMapper
import game.hero.data.repository.mapper.ApkFilterInfoMapper
import game.hero.data.repository.mapper.DownloadInfoMapper
import game.hero.data.repository.mapper.IndexApkInfoMapper
import game.hero.data.repository.mapper.IndexStockRecordMapper
import game.hero.data.repository.mapper.SearchApkInfoMapper
import game.hero.data.repository.mapper.SearchHomeInfoMapper
import game.hero.data.repository.mapper.apk.ApkBaseInfoMapper
import game.hero.data.repository.mapper.apk.RecommendAppTagMapper
import game.hero.data.repository.mapper.apk.SimpleApkInfoMapper
import game.hero.data.repository.mapper.apk.SimpleApkInfoMapper2
import game.hero.data.repository.mapper.download.DownloadTypeMapper
import game.hero.data.repository.mapper.manager.ManageApkInfoMapper
import game.hero.data.repository.mapper.manager.ManagerApkInfoMapper
import game.hero.data.repository.mapper.uload.UloadStatusListMapper
import game.hero.data.repository.mapper.uload.UloadStatusMapper
import indexmodel.ApkItemModel
import indexmodel.StockRecord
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
import manage.ManageApkInfo
import manage.ManageApkParam
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import searchmodel.SearchHomeInfo
import select.Selection
import tag.AppTag
import tag.RecommendList
import updatemodel.ApkTaskManagerItem
import uploadmodel.ApkInfoModel
import game.hero.data.entity.uload.UloadStatus
import kotlin.coroutines.CoroutineContext

/**
 * @desc apk 信息获取相关
 */
class ApkRepositoryImpl(koin: Koin) : BaseRepository(koin), ApkDloadService {


    /**
     * Background scope for the repository's own coroutines. The SupervisorJob keeps one failing
     * child from cancelling the scope, and Dispatchers.IO keeps the polling and database work off
     * the main thread.
     */
    private val scope by lazy {
        object : CoroutineScope {
            override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
        }
    }

    // parent of the pre-download polling coroutine, so only one loop runs at a time
    private val preDownloadJob: Job by lazy { SupervisorJob() }

    private val apkApi: ApkApi by koin.inject()

    private val localApkSource: ApkPager by koin.inject()

    /**
     * Despite the name this is the ApkTaskManager. Only saveRequest and startDownload are called
     * on it.
     */
    private val downloadDao: ApkTaskManager by koin.inject()

    /**
     * Despite the name this is the DownloadDao. The polling loop reads, updates and deletes
     * pending previews through it.
     */
    private val apkDao: DownloadDao by koin.inject()

    private val uploadDao: UploadDao by koin.inject()


    /**
     * Starts one polling pass one second after construction, so previews already stored in apkDao
     * are processed even if no new download is requested.
     */
    init {
        scope.launch {
            /*对apk库初始化预下载检查*/
            delay(1000)
            listenPreDownload()
        }
    }


    /**
     * Uses a plain flow rather than tokenFlow. The apkId is emitted only after the reserve call
     * returns, so a failing call ends the flow without a value.
     */
    override fun reserveApk(apkId: String): Flow<String> {
        return flow<String> {
            apkApi.reserveApk(apkId)
            emit(apkId)
        }.onEach { }
    }

    override fun cancelReserveApk(apkId: String): Flow<Unit> {
        return tokenFlow {
            apkApi.cancelReserveApk(apkId)
        }.onEach { }
    }


    /**
     * needToken is passed through to flowPagingOf, and each page request `it` is handed to the API
     * unchanged.
     */
    override fun loadReserveList(
        pagingParam: PagingRequest<ApkItemModel>,
        needToken: Boolean
    ): Flow<PagingResult<ApkItemModel>> {
        return flowPagingOf(
            pagingParam,
            IndexApkInfoMapper::map,
            needToken
        ) {
            apkApi.getReserveList(it)
        }
    }

    override fun loadNewList(
        pagingParam: PagingRequest<ApkItemModel>,
        needToken: Boolean
    ): Flow<PagingResult<ApkItemModel>> {
        return flowPagingOf(
            pagingParam,
            IndexApkInfoMapper::map,
            needToken
        ) {
            apkApi.getNewList(it)
        }
    }

    /**
     * sort, filterList and isGame are sent with every page that the default paging helper
     * requests.
     */
    override fun loadSimpleApkPage(
        pagingParam: PagingRequest<SimpleApkInfo9>,
        sort: IndexRankSort,
        isGame: Boolean,
        filterList: List<ApkTypeGroup>
    ): Flow<PagingResult<SimpleApkInfo9>> {
        return flowPagingOfDefaults(pagingParam, SimpleApkInfoMapper2::map) {
            apkApi.getSimpleApkPage(sort, filterList, isGame, it)
        }
    }


    /**
     * An empty list returns at once with no network call.
     */
    override suspend fun postLocalApk(list: List<LocalApkItem>) {
        if (list.isEmpty()) return
        val param = list.map {
            // System apps are reported as platform 1 and all others as 2, and uploadTime is sent
            // divided by 1000.
            val platform = if (it.isSystemApp) 1 else 2
            ReqApkPostInfo(
                it.itemKey,
                it.name,
                it.uploadTime / 1000,
                it.size,
                it.versionName,
                it.versionCode,
                platform,
                it.sign,
                it.packageName
            )
        }
        apkApi.postLocalApk(param)
    }

    /**
     * The server's response supplies apkId and requestId. The caller's label, icon, size and
     * version fields are saved alongside them, and only the apkId reaches the collector.
     */
    override fun requestDownload(
        uniqueId: ApkUniqueId,
        label: String,
        iconUrl: String,
        pkgName: String,
        size: Long,
        versionName: String,
        flag: Boolean,
        extra: String?
    ): Flow<String> {
        return requestDefaults({ it }) {
            apkApi.requestDownload(uniqueId)
        }.onEach {
            downloadDao.saveRequest(it.apkId, label, iconUrl, pkgName, size, versionName, flag, extra, it.requestId)
            // listenPreDownload does nothing while a loop is active, so this only starts polling
            // when no loop is running.
            listenPreDownload()
        }.map { it.apkId }
    }

    override fun loadApkDetail(param: ApkUniqueId): Flow<ApkDetail> {
        return requestDefaults(ApkDetailMapper::map) {
            apkApi.getApkDetail(param)
        }
    }

    override fun loadApkBaseInfo(uniqueId: ApkUniqueId): Flow<ApkBaseInfo> {
        return requestDefaults(ApkBaseInfoMapper::map) {
            apkApi.getApkInfo(uniqueId)
        }
    }

    /**
     * The second argument is always 1. The third is 1 to like and 0 to unlike.
     */
    override fun likeApk(apkId: String, like: Boolean): Flow<Unit> {
        return tokenFlow {
            apkApi.likeApk(apkId, 1, if (like) 1 else 0)
        }.onEach { }
    }


    /**
     * Emits the url the caller passed in, not anything from the response.
     */
    override fun postHomeDownloadUrl(url: String, apkId: String): Flow<String> {
        return tokenFlow {
            apkApi.postHomeDownloadUrl(apkId, url)
        }.map { url }
    }

    /**
     * The status sent in ReqAppTagStatusParam is the inverse of flag, so flag = true sends false.
     */
    override fun toggleAppTag(apkId: String, tagId: Int, flag: Boolean): Flow<Unit> {
        return requestDefaults({ }) {
            apkApi.changeAppTagStatus(ReqAppTagStatusParam(apkId, !flag, tagId))
        }
    }

    override fun createAppTag(apkId: String, tag: String): Flow<Unit> {
        return requestDefaults({ }) {
            apkApi.createAppTag(ReqAppTagCreateParam(apkId, tag))
        }
    }

    override fun updateManageInfo(param: ManageApkParam): Flow<Unit> {
        return tokenFlow {
            apkApi.updateBririTiaInfo(param)
        }
    }


    /**
     * Each returned tag becomes a Selection that pairs the tag with its isSelected value.
     */
    override fun loadAllAppTag(apkId: String): Flow<List<Selection<AppTag, Boolean>>> {
        return requestDefaults({ it }) {
            apkApi.getAppAllTag(apkId).convertList { Selection(it.tag, it.isSelected) }
        }
    }

    /**
     * When there are no local apks, both the network call and the upload-status lookup are skipped
     * and the flow yields an empty list.
     */
    override fun loadUploadList(needLocal: Boolean): Flow<List<ApkInfoModel>> {
        return requestDefaults({ it }) {
            val apks = localApkSource.loadLocal()
            val requestList = apks.convertList { it.packageName }
            //上传接口
            val uploadInfoList = if (requestList.isEmpty()) emptyList()
            else {
                // needLocal picks getLocalUploadList, and otherwise getUploadList is used, with
                // the same package-name list.
                if (!needLocal) {
                    apkApi.getUploadList(requestList)
                } else apkApi.getLocalUploadList(requestList)
            }
            // Upload statuses are read from uploadDao only for packages the server returned.
            val uploadStatusList = if (uploadInfoList.isEmpty()) emptyList()
            else UloadStatusListMapper.convert(uploadDao.statusOf(uploadInfoList.map { it.packageName }))
            // Remote entries with no installed apk of the same package are dropped, because
            // buildLocalApkInfo returns null for them.
            uploadInfoList.mapNotNull { remoteInfo ->
                buildLocalApkInfo(remoteInfo, apks, uploadStatusList)
            }
        }
    }

    override fun loadApkDetailPlayer(apkId: String): Flow<ApkBriefInfo> {
        return requestDefaults(SimpleApkInfoMapper::map) {
            apkApi.getApkDetailPlayer(apkId)
        }
    }

    override fun loadManageInfoByOwner(apkId: String): Flow<ManageApkInfo.Owner> {
        return requestDefaults(ManageApkInfoMapper::map) {
            apkApi.getBririTiaInfoWithOwner(apkId)
        }
    }

    override fun loadManageInfoByManager(apkId: String): Flow<ManageApkInfo.Manager> {
        return requestDefaults(ManagerApkInfoMapper::map) {
            apkApi.getBririTiaInfoWithManager(apkId)
        }
    }

    /**
     * The flow never emits, so a collector sees only completion or an error. The report is sent
     * only when the flow is collected.
     */
    override fun reportApkVersionError(
        apkId: String,
        versionCode: Long,
        serverVersionName: String,
        serverVersion: Long,
        apkVersionName: String
    ): Flow<Unit> {
        return flow {
            apkApi.reportApkVersionError(
                ReqApkVersionErrorParam(
                    apkId,
                    versionCode,
                    serverVersionName,
                    serverVersion,
                    apkVersionName
                )
            )
        }
    }

    override fun loadApkDownType(
        apkId: String,
        albumId: String?,
        groupId: String?
    ): Flow<DownloadTypeInfo> {
        // The mapper is built per call with albumId and groupId. The fingerprint is read inside
        // the block, so each collection reads it fresh.
        return requestDefaults(DownloadTypeMapper(albumId, groupId)::map) {
            val fingerprint = GameCommonStore.fingerprint()
            apkApi.getApkDownType(apkId, fingerprint)
        }
    }

    override fun loadApkAlbumList(
        pagingParam: PagingRequest<AlbumInfo>,
        apkId: String
    ): Flow<PagingResult<AlbumInfo>> {
        return flowPagingOfDefaults(pagingParam, AlbumItemMapper::map) {
            apkApi.loadApkAlbum(it, apkId)
        }
    }

    override fun loadApkDownInfo(
        apkId: String,
        albumId: String?,
        groupId: String?
    ): Flow<ApkDloadInfo> {
        return requestDefaults({ it }) {
            getDownloadInfo(apkId, albumId, groupId)
        }
    }

    /**
     * Shared by loadApkDownInfo and the polling loop. groupId only goes into the request, while
     * apkId and albumId configure the DownloadInfoMapper that converts the raw response held in
     * mapper.
     */
    private suspend fun getDownloadInfo(
        apkId: String,
        albumId: String?,
        groupId: String?
    ): ApkDloadInfo {
        val fingerprint = GameCommonStore.fingerprint()
        val typeMapper = DownloadInfoMapper(apkId, albumId)
        val mapper = apkApi.getApkDownInfo(apkId, fingerprint, albumId, groupId)
        return typeMapper.map(mapper)
    }

    override fun loadRecommendAppTag(apkId: String): Flow<RecommendList> {
        return requestDefaults(RecommendAppTagMapper::map) {
            apkApi.getRecommendAppTag(apkId)
        }
    }

    /**
     * The response is ignored and the flow emits the apkId that was passed in.
     */
    override fun deleteApkByOwner(apkId: String): Flow<String> {
        return requestDefaults({ apkId }) {
            apkApi.deleteApk(apkId)
        }
    }

    override fun talsaTro(
        pagingParam: PagingRequest<SearchApkInfo>,
        words: String,
        isOfficial: Boolean?,
        sortParam: ApkSearchFilter?
    ): Flow<PagingResult<SearchApkInfo>> {
        // isOfficial and sortParam may be null and are forwarded as they are.
        return flowPagingOfPageDefaults(pagingParam, SearchApkInfoMapper::map) {
            apkApi.talsaTro(words, isOfficial, sortParam, it)
        }
    }

    override fun loadFilterInfo(): Flow<ApkFilterInfo> {
        return requestDefaults(ApkFilterInfoMapper::map) {
            apkApi.getFilterInfo()
        }
    }

    /**
     * Not wrapped in a flow, so any exception from the API call reaches the caller directly.
     */
    override suspend fun postApkIcon(pkgName: String, sha256: String, key: String, from: Int) {
        apkApi.postApkIcon(
            ReqPostApkIconParam(
                pkgName,
                sha256,
                key,
                from
            )
        )
    }

    /**
     * Only response code 1 saves a request and starts polling, and the flow emits true. Any other
     * code saves nothing and emits false.
     */
    override fun requestUpdate(apkId: String, data: String?): Flow<Boolean> {
        return requestDefaults({ it == 1 }) {
            val update = apkApi.requestUpdate(apkId)
            if (update.code == 1) {
                // The stored request uses the server's label, icon, package and version data, with
                // flag fixed to true and the caller's data as the extra value.
                downloadDao.saveRequest(
                    apkId,
                    update.label,
                    update.iconUrl,
                    update.packageName,
                    update.size,
                    update.versionName,
                    true,
                    data,
                    update.requestId
                )
                listenPreDownload()
            }
            update.code
        }
    }


    override fun loadStockRecord(pagingParam: PagingRequest<StockRecord>): Flow<PagingResult<StockRecord>> {
        return flowPagingOfPageDefaults(
            pagingParam, IndexStockRecordMapper::map
        ) {
            apkApi.getStockRecord(it)
        }
    }

    /**
     * Installed apks marked isIgnoreUpdate are left out of the request entirely.
     */
    override fun loadCanUpdateList(): Flow<List<ApkTaskManagerItem>> {
        return requestDefaults({ it }) {
            val download = localApkSource.loadLocal().filterNot { it.isIgnoreUpdate }
            val list = download.map {
                ReqCanUpdateParam(
                    it.packageName,
                    it.sign,
                    it.versionCode
                )
            }
            val loadCanUpdate = apkApi.loadCanUpdate(list)
            // A server entry is kept only when an installed apk has the same package name and
            // signature, and the first such apk is used. For example, a local app at versionCode 3
            // with a server entry at 5 gives an item whose brief info carries 5 and whose second
            // value is 3.
            loadCanUpdate.mapNotNull { data ->
                download.firstOrNull {
                    it.packageName == data.packageName && it.sign == data.sign
                }?.let {
                    val entity = ApkBriefInfo(
                        ApkId(data.apkId),
                        it.label,
                        it.iconUrl,
                        it.packageName,
                        data.versionName,
                        data.versionCode,
                        data.size
                    )
                    ApkTaskManagerItem(entity, it.versionCode)
                }
            }
        }
    }


    /**
     * Returns null when no installed apk shares remoteInfo's package name, and otherwise uses the
     * first match.
     */
    private fun buildLocalApkInfo(
        remoteInfo: RespUploadApkInfo,
        localList: List<ApkEntity>,
        uploadList: List<UloadStatus>,
    ): ApkInfoModel? {
        val localInfo = localList.firstOrNull { it.packageName == remoteInfo.packageName } ?: return null
        // The mapper selects, from the upload statuses, those whose apkId equals the server id and
        // applies them to the local apk.
        val uploadStatus = UloadStatusMapper(
            uploadList,
            { it.apkId },
            { it.versionCode },
            { it.status },
            { it.apkId == remoteInfo.id }
        ).map(localInfo)
        // Combines the server id with the local label, icon, version and signature. The audit
        // fields in extra come from the server.
        val info = SimpleApkInfo8(
            remoteInfo.id,
            remoteInfo.packageName,
            localInfo.label,
            localInfo.iconUrl,
            localInfo.versionCode,
            localInfo.versionName,
            localInfo.sign
        )
        val extra = ApkInfoModel.Extra(
            remoteInfo.auditStatus,
            remoteInfo.auditReason,
            remoteInfo.createTime,
            remoteInfo.updateTime,
            remoteInfo.versionCount
        )
        return ApkInfoModel(
            info,
            localInfo.size,
            localInfo.sha256,
            extra,
            uploadStatus
        )
    }


    /**
     * The flow emits the pkgName on success rather than the response.
     */
    override fun checkCanUpload(pkgName: String, size: Long, sha256: String): Flow<String> {
        return requestDefaults({ pkgName }) {
            val fingerprint = GameCommonStore.fingerprint()
            apkApi.checkApkCanUpload(pkgName, size, sha256, fingerprint)
        }
    }

    override fun getSearchHomeInfo(searchWord: String): Flow<SearchHomeInfo> {
        return requestDefaults(SearchHomeInfoMapper::map) {
            // The second argument is always "play_count".
            apkApi.getSearchHomeData(searchWord, "play_count")
        }
    }


    @Synchronized
    override fun listenPreDownload() {
        // The loop runs as a child of preDownloadJob, so an active child means polling is already
        // running.
        if (preDownloadJob.children.any { it.isActive }) return
        scope.launch(preDownloadJob) {
            while (true) {
                // The wait comes first, so each pass, including the first, starts five seconds
                // after the previous one.
                delay(5000)
                val list = apkDao.loadPreviewList()
                for (preview in list) {
                    // A failed or null status lookup skips that preview for this pass only, and it
                    // is retried on the next one.
                    val status = try {
                        apkApi.getRequestDownloadStatus(
                            preview.apk.apkId,
                            preview.apk.requestId
                        )
                    } catch (e: Exception) {
                        null
                    } ?: continue
                    // Status 1 attempts the download, -1 drops the preview and 0 stores the
                    // reported progress. Any other value leaves the preview untouched until a
                    // later pass.
                    when (status.status) {
                        1 -> {
                            //实际去下载
                            val info = try {
                                getDownloadInfo(
                                    preview.apk.apkId,
                                    preview.albumId,
                                    null
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            // A preview is dropped when the download info call threw, did not
                            // return Available, or returned an empty download list. Otherwise the
                            // task manager starts the download and the preview is dropped as well.
                            if (info is ApkDloadInfo.Available && info.downloadList.isNotEmpty()) {
                                downloadDao.startDownload(
                                    info.apkName,
                                    info.packageName,
                                    info.iconUrl,
                                    info.downloadUrl,
                                    info.versionCode,
                                    info.versionName,
                                    info.downloadList
                                )
                                apkDao.deletePreview(preview.apk.apkId)
                            } else {
                                apkDao.deletePreview(preview.apk.apkId)
                            }
                        }

                        -1 -> apkDao.deletePreview(preview.apk.apkId)
                        0 -> apkDao.updateProgress(preview.apk.apkId, status.progress)
                    }
                }
                // The loop only stops after a pass that finds no previews. Once it has ended, the
                // next listenPreDownload call launches a new one.
                if (list.isEmpty()) {
                    break
                }
            }
        }
    }

}

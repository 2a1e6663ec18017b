/*
 * Serves album features by wrapping album API calls in Flows through the base-class helpers
 * requestDefaults, flowPagingOfPageDefaults and tokenFlowDefaults, with mapper objects turning
 * responses into domain types. Creating or updating an album builds one request from the title,
 * description, optional cover and app list. Each value that request emits then triggers saving the
 * app parameters to the local store and, when apps were given, pruning finished WorkManager work.
 * The local app list joins installed apps from the DAO with server statuses, matched by package
 * name and version code.
 */
package game.hero.data.repository

import album.AlbumRepository
import album.CreateAlbumApkItem
import albumapk.AlbumApkItem
import albumdetail.AlbumDetail
import albumedit.AlbumEditInfo
import albumlist.AlbumListItem
import android.content.Context
import androidx.work.WorkManager
import game.hero.common.entity.value.apk.ApkId
import game.hero.data.database.dao.AppDao
import game.hero.data.entity.AlbumItem
import game.hero.data.entity.ApkEntity
import game.hero.data.network.api.AlbumApi
import game.hero.data.network.entity.create.album.ReqCreateAlbumApkParam
import game.hero.data.network.entity.create.album.ReqCreateAlbumLocalParam
import game.hero.data.network.entity.create.album.ReqCreateAlbumParam
import game.hero.data.network.entity.req.ReqImageUrlParam
import game.hero.data.repository.base.BaseRepository
import game.hero.data.repository.mapper.AlbumApkInfoMapper
import game.hero.data.repository.mapper.AlbumDetailMapper
import game.hero.data.repository.mapper.AlbumEditMapper
import game.hero.data.repository.mapper.AppEntityMapper
import game.hero.data.repository.mapper.index.AlbumItemMapper
import game.hero.lib.im.ImClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import localapp.LocalAppItem
import localapp.LocalAppState
import org.koin.core.Koin
import paging.PagingData
import paging.PagingParam
import kotlin.coroutines.CoroutineContext
import store.LocalStore

class AlbumRepositoryImpl(koin: Koin) : BaseRepository(koin), AlbumRepository, CoroutineScope {

    private val api: AlbumApi by koin.inject()

    private val imService: ImClient by koin.inject()

    private val albumDao: AppDao by koin.inject()

    private val localStore: LocalStore by koin.inject()

    /**
     * The SupervisorJob keeps a failing child coroutine from cancelling the scope's other
     * children, and work started in this scope runs on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /**
     * Lazy, so WorkManager is fetched from the Koin-provided Context only on the first prune.
     */
    private val workManager: WorkManager by lazy { WorkManager.getInstance(koin.get<Context>()) }

    private suspend fun getCreateOrUpdateParam(
        title: String,
        desc: String?,
        coverInfo: AlbumItem?,
        apkList: List<CreateAlbumApkItem>
    ): ReqCreateAlbumParam {
        val apkParamList = buildApkParams(apkList)
        val coverUrlParam = coverInfo?.let { cover ->
            ReqImageUrlParam(
                cover.url,
                cover.width,
                cover.height,
                cover.type
            )
        }
        // The first argument is left null here; postCreateOrUpdateAlbum fills it through copy only
        // when updating an existing album.
        return ReqCreateAlbumParam(
            null,
            title,
            desc,
            coverUrlParam,
            apkParamList
        )
    }

    override fun postCreateOrUpdateAlbum(
        updateId: String?,
        title: String,
        desc: String?,
        coverInfo: AlbumItem?,
        apkList: List<CreateAlbumApkItem>
    ): Flow<Unit> =
        requestDefaults({ uploadIdList: List<String> -> uploadIdList }) {
            val param = getCreateOrUpdateParam(title, desc, coverInfo, apkList)
            if (updateId != null) { // 更新
                // copy's first positional parameter sets the null first field built in
                // getCreateOrUpdateParam to updateId.
                api.updateAlbum(param.copy(updateId))
            } else { // 创建
                api.createAlbum(param)
            }
        }.onEach {
            // The parameter list is rebuilt from apkList rather than taken from the request
            // object.
            localStore.saveCreateAlbumApkList(buildApkParams(apkList))
        }.onEach {
            // An empty app list never prunes, so finished work records stay in that case.
            if (apkList.isNotEmpty()) workManager.pruneWork()
        }.onEach {
            // Yields the dispatcher once before the value moves on to the final map.
            yield()
        }.map { }

    override fun loadAlbumDetail(
        albumId: String,
        pagingParam: PagingParam<AlbumApkItem>,
        filter: String?
    ): Flow<AlbumDetail> =
        requestDefaults(AlbumDetailMapper::map) {
            // Only the page number of pagingParam is sent; filter is passed through even when
            // null.
            api.getAlbumDetail(
                albumId,
                pagingParam.page,
                filter
            )
        }

    override fun loadAlbumApkList(
        pagingParam: PagingParam<AlbumApkItem>,
        albumId: String,
        apkState: String?
    ): Flow<PagingData<AlbumApkItem>> =
        flowPagingOfPageDefaults(
            pagingParam,
            AlbumApkInfoMapper::map
        ) { page ->
            api.getAlbumApkList(
                page,
                albumId,
                apkState
            )
        }

    override fun deleteAllAlbum(albumId: String): Flow<Unit> =
        tokenFlowDefaults {
            api.deleteAllAlbum(albumId)
        }

    override fun loadIndexAlbum(pagingParam: PagingParam<AlbumListItem>): Flow<PagingData<AlbumListItem>> =
        flowPagingOfPageDefaults(
            pagingParam,
            AlbumItemMapper::map
        ) { page -> api.getIndexAlbum(page) }

    override fun collectAlbum(albumId: String, curHasCollected: Boolean): Flow<String> =
        requestDefaults({ albumId }) {
            // curHasCollected true sends the uncollect call; false sends the collect call.
            if (curHasCollected) api.unCollectAlbum(albumId) else api.collectAlbum(albumId)
        }

    override fun deleteAlbum(albumId: String): Flow<Unit> =
        tokenFlowDefaults {
            api.deleteAlbum(albumId)
        }

    override fun loadAlbumInfo(albumId: String): Flow<AlbumEditInfo> =
        requestDefaults(AlbumEditMapper::map) {
            api.getAlbumInfo(albumId)
        }

    /**
     * Maps on the IO dispatcher, keeping input order; an empty list gives an empty list.
     */
    private suspend fun buildApkParams(apkList: List<CreateAlbumApkItem>): List<ReqCreateAlbumApkParam> =
        withContext(Dispatchers.IO) {
            apkList.map { it.toReqParam() }
        }

    /**
     * The flow is cold, so each collection queries the DAO and the server again and emits once.
     */
    override fun loadCreateAlbumLocalAppList(): Flow<List<LocalAppItem>> = flow {
        val curList = albumDao.queryAll()
        // Every stored app is sent as its package name and version code.
        val statusList = api.getLocalAppStatus(
            curList.map { ReqCreateAlbumLocalParam(it.packageName, it.versionCode) }
        )
        // 以包名+版本号作为匹配本地应用的键
        val entityMap = LinkedHashMap<String, ApkEntity>()
        for (entity in AppEntityMapper.mapList(curList)) {
            // The key is the package name and the version code joined by ':', e.g. "com.a" and 12 give
            // "com.a:12". A later entity with the same key replaces an earlier one.
            entityMap[entity.packageName + ":" + entity.versionCode] = entity
        }
        val result = ArrayList<LocalAppItem>()
        // Result order follows the server's status list; statuses with no matching local entity
        // are skipped.
        for (status in statusList) {
            val entity = entityMap[status.packageName + ":" + status.versionCode] ?: continue
            // Codes -1, 0 and 1 choose the state; any other code drops the entry, e.g. a status of
            // 2 for "com.a:12" adds nothing.
            val state = when (status.status) {
                -1 -> LocalAppState.Invalid
                0 -> LocalAppState.Existed
                1 -> LocalAppState.NeedUpload
                else -> continue
            }
            // 仅已存在的应用带上服务端返回的 apkId
            val apkId = (if (state == LocalAppState.Existed) status.apkId else null) ?: ""
            // The entity is copied with apkId replaced, so entries in entityMap keep their mapped
            // values.
            result.add(LocalAppItem(entity.copy(apkId = ApkId(apkId)), state))
        }
        // Emits the whole list at once; it is empty when no status matched a local app.
        emit(result)
    }
}

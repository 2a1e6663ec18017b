package app.message.repository

import android.app.Application
// import androidx.work.BackoffPolicy
// import androidx.work.Constraints
// import androidx.work.ExistingWorkPolicy
// import androidx.work.NetworkType
// import androidx.work.OneTimeWorkRequest
// import androidx.work.WorkManager
// import androidx.work.workDataOf
import app.album.repo.AlbumApkRepository
import app.album.repo.ApkInfo
import app.album.model.AlbumItem
import app.core.AlbumApkMapper
import app.core.AlbumConverter
import app.core.AlbumDetailMapper
// import app.core.AlbumEditMapper
// import app.core.UploadApkMapper
// import app.data.mapper.AlbumItemMapper
import app.im.ImChatService
import app.media.UploadImageInfo
import app.network.api.AlbumApi
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import album.insert.mapper.AlbumInsertMapper
import album.AlbumApkItem
import album.AlbumDetailInfo
// import albumedit.AlbumEditInfo
import album.insert.AlbumInsertItem
// import albumlist.AlbumListItem
// import game.hero.common.entity.value.apk.ApkId
import game.hero.data.network.entity.req.ReqImageUrlParam
import game.hero.data.network.entity.album.insert.ReqInsertAlbumParam
import game.hero.data.network.entity.create.album.ReqCreateAlbumApkParam
// import game.hero.data.network.entity.create.album.ReqCreateAlbumLocalParam
import game.hero.data.network.entity.create.album.ReqCreateAlbumParam
// import game.hero.data.repository.work.PostApkIconWork
// import game.hero.data.repository.work.UploadApkIconWork
import im.db.LocalAppDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
// import localapk.LocalApkItem
// import localapk.LocalApkStatus
import org.koin.core.Koin
import upload.repo.UploadRepository
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

// staged (album): the members of AlbumApkRepository's staged lines wait for their types
class AlbumRepositoryImpl(koin: Koin) : BaseRepository(koin), AlbumApkRepository,
    CoroutineScope {
    private val albumApi: AlbumApi by koin.inject()
    private val authRepo: ImChatService by koin.inject()
    private val apkRepo: LocalAppDao by koin.inject()
    private val uploadRepo: UploadRepository by koin.inject()
    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the rest of the launches
     * in this scope.
     */
    private val context: CoroutineContext = SupervisorJob() + Dispatchers.IO
    override val coroutineContext: CoroutineContext
        get() = context
    /**
     * Resolved lazily, so Application is looked up only when icon work is first scheduled.
     */
    // private val workManager by lazy {
    //     WorkManager.getInstance(koin.get<Application>())
    // }

    private suspend fun getCreateOrUpdateApkParam(apkList: List<ApkInfo>) =
        withContext(Dispatchers.IO) {
            // One async task runs per apk, and results are awaited in list order, so the params
            // keep the same order as apkList. An empty apkList gives an empty list.
            apkList.map {
                async(Dispatchers.IO) {
                    when (it) {
                        is ApkInfo.Local -> ReqCreateAlbumApkParam(
                            localLabel = it.label,
                            localPkgName = it.pkgName,
                            localSha256 = it.sha256,
                            localAppType = it.type,
                            localVersionName = it.versionName,
                            localVersionCode = it.versionCode
                        )

                        is ApkInfo.Remote -> ReqCreateAlbumApkParam(apkId = it.apkId)
                    }
                }
            }.map { it.await() }
        }

    private suspend fun getCreateOrUpdateParam(
        title: String,
        desc: String?,
        coverInfo: UploadImageInfo?,
        apkList: List<ApkInfo>
    ): ReqCreateAlbumParam {
        val apkParam = getCreateOrUpdateApkParam(apkList)
        val coverParam = coverInfo?.let {
            ReqImageUrlParam(it.path, it.sourceInt, it.width, it.height)
        }
        return ReqCreateAlbumParam(
            null,
            title = title,
            desc = desc,
            coverImage = coverParam,
            apkList = apkParam
        )
    }


    override fun searchAlbumItems(
        pagingParam: PagingRequestParam<AlbumApkItem>,
        albumId: String,
        groupId: String?,
        searchWords: String
    ): Flow<PagingResponse<AlbumApkItem>> {
        return flowPagingOf2(
            pagingParam,
            mapper = AlbumApkMapper::convert,
            block = {
                albumApi.searchAlbumItems(it, albumId, groupId, searchWords.ifEmpty { null })
            })
    }

//     override fun getAlbumInfo(albumId: String): Flow<AlbumEditInfo> {
//         return flowOf(convert = AlbumEditMapper::convert,
//             flowRemote = {
//                 albumApi.getAlbumInfo(albumId)
//             })
//     }

    override fun getAlbumContents(
        albumId: String,
        pagingParam: PagingRequestParam<AlbumApkItem>,
        groupId: String?
    ): Flow<AlbumDetailInfo> {
        return flowOf(
            mapper = AlbumDetailMapper::convert,
            block = {
                albumApi.getAlbumContents(albumId, pagingParam.toPageParam(), groupId)
            }
        )
    }

    override fun getApkComments(
        pagingParam: PagingRequestParam<AlbumInsertItem>,
        apkId: String
    ): Flow<PagingResponse<AlbumInsertItem>> {
        return flowPagingOf2(
            pagingParam,
            mapper = AlbumInsertMapper::convert,
            block = {
                albumApi.getApkComments(it, apkId)
            }
        )
    }

//     override fun getRecommendedApkInfos(): Flow<List<LocalApkItem>> {
//         // 获取本地所有apk信息
//         return flow {
//             val appList = apkRepo.getAllApps()
//             val param = appList.map { ReqCreateAlbumLocalParam(it.pkgName, it.versionCode) }
//             val response = albumApi.getCreateLocalStatus(param)
//             // Local apks are keyed by package name joined with sha256, so a response entry only
//             // matches a local app with the same package and hash.
//             val localApkMap = UploadApkMapper.toApkList(appList).associateBy { it.pkgName + it.sha256 }
//             val list = response.mapNotNull {
//                 // Response entries with no matching local apk are dropped.
//                 val apkInfo = localApkMap[it.pkgName + it.sha256] ?: return@mapNotNull null
//                 // Only status codes -1, 0 and 1 are mapped, and entries with any other code are
//                 // dropped.
//                 val status = when (it.status) {
//                     -1 -> LocalApkStatus.Pending
//                     0 -> LocalApkStatus.Uploading
//                     1 -> LocalApkStatus.Done
//                     else -> return@mapNotNull null
//                 }
//                 // The server apkId is kept only while the status is Uploading. Pending and Done
//                 // items get an ApkId built from an empty string.
//                 LocalApkItem(
//                     apkInfo.copy(
//                         apkId = ApkId(
//                             (if (status == LocalApkStatus.Uploading) it.apkId else null) ?: ""
//                         )
//                     ), status
//                 )
//             }
//             emit(list)
//         }
//     }

    override fun addApkToAlbum(albumId: String, apkId: String): Flow<Unit> {
        return flowOfResponse {
            val param = ReqInsertAlbumParam(albumId, apkId)
            albumApi.addApkToAlbum(param)
        }
    }

    override fun getInviteList(pagingParam: PagingRequestParam<AlbumItem>): Flow<PagingResponse<AlbumItem>> {
        return flowPagingOf2(
            pagingParam = pagingParam,
            mapper = AlbumConverter::convert,
            block = { albumApi.getInviteList(it) }
        )
    }

//     override fun searchInvites(pagingParam: PagingRequestParam<AlbumListItem>,keyword: String?): Flow<PagingResponse<AlbumListItem>> {
//         return flowPagingOf2(
//             pagingParam = pagingParam,
//             convert = AlbumItemMapper::convert,
//             flowRemote = { albumApi.searchInvites(it, keyword) }
//         )
//     }

    override fun collectAlbum(
        albumId: String,
        curHasCollected: Boolean
    ): Flow<String> {
        return flowOf(mapper = { _: Any -> albumId }, block = {
            val mark = if (curHasCollected) -1 else 1
            albumApi.collectAlbum(albumId, mark)
        })
    }

    override fun updateAlbum(
        albumId: String?,
        title: String,
        desc: String?,
        coverImage: UploadImageInfo?,
        apkList: List<ApkInfo>
    ): Flow<Unit> {
        return flowOf(mapper = { it: List<String> -> it },
        block = {
            val param = getCreateOrUpdateParam(title, desc, coverImage, apkList)
            // step1: 创建或更新相册
            if (albumId != null) {
                // The positional argument to copy fills the first constructor field, which is left
                // null at construction, with albumId. A null albumId creates a new album instead.
                albumApi.updateAlbum(param.copy(albumId))
            } else {
                albumApi.createAlbum(param)
            }
        }).onEach { pkgList ->
            // staged (album): step2 queues icon works (WorkManager, UploadApkIconWork and PostApkIconWork are absent)
//             // step2: 上传icon
//             val constraints = Constraints.Builder()
//                 .setRequiredNetworkType(NetworkType.CONNECTED)
//                 .build()
//             // 只有是本地apk才需要做icon的交付
//             apkList.filterIsInstance<ApkInfo.Local>().filter {
//                 // Icon work is queued only for local apks whose package name is in the list
//                 // returned by the create or update call.
//                 it.pkgName in pkgList
//             }.forEach {
//                 val uploadName = "upload_apk_icon_work${it.pkgName}"
//                 val uploadWork = OneTimeWorkRequest.Builder(UploadApkIconWork::class.java)
//                     .setBackoffCriteria(
//                         BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS
//                     )
//                     .setConstraints(constraints)
//                     .setInputData(
//                         workDataOf(
//                             "pkg_name" to it.pkgName,
//                             "sha256" to it.sha256,
//                             "icon_path" to it.iconPath
//                         )
//                     )
//                     .addTag(uploadName)
//                     .build()
//                 val postName = "post_apk_icon_work${it.pkgName}"
//                 val postWork = OneTimeWorkRequest.Builder(PostApkIconWork::class.java)
//                     .setBackoffCriteria(
//                         BackoffPolicy.LINEAR,
//                         30,
//                         TimeUnit.SECONDS
//                     )
//                     .setConstraints(constraints)
//                     .addTag(postName)
//                     .build()
//                 // The unique name includes the package, so each package has its own chain. REPLACE
//                 // drops any unfinished chain for the same package before this one is queued.
//                 // postWork runs only after uploadWork succeeds.
//                 workManager.beginUniqueWork(
//                     uploadName, ExistingWorkPolicy.REPLACE, uploadWork
//                 ).then(postWork).enqueue()
//             }
        }.onEach {
            // step3: 上传apk
            apkList.filterIsInstance<ApkInfo.Local>()
                .forEach {
                // Each upload is launched in this repository's own scope rather than the
                // collector's. Because of the SupervisorJob, a failed upload does not cancel the
                // other uploads. The empty catch keeps an upload error from reaching that scope.
                // Unlike step 2, this runs for every local apk, whether or not it is in the
                // returned list.
                flow<Unit> {
                    uploadRepo.submitUpload(it.pkgName, it.versionCode, it.sha256, null, null)
                }.catch {

                }.launchIn(this@AlbumRepositoryImpl)
                }
        }.onEach {
            // staged (album): step4 waits for the pending UserRepositoryImpl
//         }.onEach {
//             // step4: 通知刷新
//             UserRepositoryImpl.emitRefresh()
        }.map {}
    }

    override fun deleteAlbum(albumId: String): Flow<Unit> {
        return flowOfResponse {
            albumApi.deleteAlbum(albumId)
        }
    }

    override fun hideAlbum(albumId: String): Flow<Unit> {
        return flowOfResponse {
            albumApi.hideAlbum(albumId)
        }
    }

}

package dload

import app.network.api.ApkApi
import download.DownloadRepository
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.dload.ApkDloadInfo
import game.hero.data.network.entity.resp.detail.apk.RespApkDownload
import item2.ClickResult
import item2.DloadFile
import item2.DownloadInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The download button's server calls: how an app is downloaded, its files, stock requests and version reports. */
class ApkDloadService(private val api: ApkApi, private val downloads: DownloadRepository) {

    fun fetchDownType(apkId: String, albumId: String?, groupId: String?): Flow<ClickResult> = flow {
        val r = api.loadDownType(apkId)
        val info = DownloadInfo(r.downTimes, 0, 0, 0)
        emit(
            when (r.type) {
                1 -> ClickResult.Download(r.apkId, r.packageName, r.versionName, false, info, null)
                2 -> ClickResult.Request(
                    r.apkId, r.name, r.icon, r.packageName, r.versionCode, r.versionName, r.hasStocker, null, false, info, null
                )
                3 -> ClickResult.TestFinished
                4 -> ClickResult.Stopped
                else -> ClickResult.Unavailable
            }
        )
    }

    fun fetchDownInfo(apkId: String, albumId: String?, groupId: String?): Flow<ApkDloadInfo> = flow {
        val r: RespApkDownload = api.loadDownInfo(apkId)
        emit(ApkDloadInfo.Detail(r.apkId, r.name, r.icon, r.packageName, r.versionCode, r.versionName, r.files.map { DloadFile(it.url, it.size) }))
    }

    /** Asks for an app not in stock; it waits as a preview at the queue position the server gives. */
    fun requestDownload(
        uniqueId: ApkUniqueId, label: String, iconUrl: String, pkgName: String,
        versionCode: Long, versionName: String, hasStocker: Boolean, albumId: String?
    ): Flow<String> = flow {
        val apkId = (uniqueId as ApkUniqueId.Id).id
        val position = api.requestDownload(apkId)
        downloads.createPreDownload(apkId, label, iconUrl, pkgName, versionCode, versionName, hasStocker, albumId, position)
        emit(apkId)
    }

    fun reportApkVersionError(
        apkId: String, serverVersionCode: Long, serverVersionName: String, apkVersionCode: Long, apkVersionName: String
    ): Flow<Unit> = flow {
        api.reportVersionError(apkId, serverVersionCode, serverVersionName, apkVersionCode, apkVersionName)
        emit(Unit)
    }
}

/*
 * Builds storage paths for uploads and folds upload groups and their transfer sessions into
 * per-group status records. Every path goes through buildUploadPath. buildGroupStatusesFromFiles
 * pairs APK tasks with sessions by md5 and passes the pairs to buildGroupStatuses. getUloadConfig
 * calls the API only when j_2.a returns null.
 */
package app.message.repository

import app.network.api.ApkApi2
import com.blankj.utilcode.util.j_2
import com.blankj.utilcode.util.q_2
import game.hero.data.entity.uload.UloadStatus
import game.hero.data.network.entity.upload.RespUloadConfig
import java.io.File
import java.util.UUID
import upload.model.UloadGroupStatus
import org.joda.time.b_2
import storage.UploadType
import transfer.ImSessionEntity
import transfer.TransferState
import app.upload2.UploadApkGroup
import app.upload2.UploadApkTask
import app.upload2.UploadStatus

object UloadUtil {

    private fun buildUploadPath(type: UploadType, postfix: String): String {
        val path = type.dirName()
        val date = b_2.g0()
        // Replaces each of + space ? % # & = with an underscore, so "my file?.apk" becomes
        // "my_file_.apk"; this value shadows the parameter.
        val postfix = Regex("[+ ?%#&=]").replace(postfix, "_")
        val fullPath = "/upload/v4/$path/${date.D()}/${date.z()}/${date.h()}/${date.u()}/$postfix"
        return fullPath
    }

    fun buildGroupStatuses(groupList: List<UploadApkGroup>, taskList: List<Pair<UploadApkTask, ImSessionEntity>>): List<UloadGroupStatus> {
        return groupList.map { g ->
            val fileList = taskList.filter { t -> t.first.pkgName == g.pkgName }
            val stateList = fileList.map { t -> t.second.state }
            val downloaded = fileList.map { t -> t.second.downloaded }.sum()
            val total = fileList.map { t -> t.second.total }.sum()
            // Tasks match a group by pkgName and their byte counts are summed, e.g. 30/100 and
            // 50/100 give 80/200; the lowest-priority state stands for the group, and a group with
            // no tasks gets null here, so Unknown below.
            val status = stateList.minByOrNull { s -> s.priority }
            val uloadStatus = when {
                // The group's submitStatus outranks any transfer state: Idle means Fail and Done
                // means Success.
                g.submitStatus == UploadStatus.Idle -> UloadStatus.Fail(downloaded, total)
                g.submitStatus == UploadStatus.Done -> UloadStatus.Success(total)
                status is TransferState.Running -> UloadStatus.Working(downloaded, total)
                status is TransferState.Waiting -> UloadStatus.Working(downloaded, total)
                // Reports one byte short of total so a finishing group never shows as complete.
                status is TransferState.Finishing -> UloadStatus.Working(total - 1L, total)
                status is TransferState.Failed -> UloadStatus.Fail(downloaded, total)
                status is TransferState.Paused -> UloadStatus.Paused(downloaded, total)
                status is TransferState.Unknown -> UloadStatus.Unknown
                else -> UloadStatus.Unknown
            }
            UloadGroupStatus(
                pkgName = g.pkgName,
                iconUrl = g.iconHost + g.iconPath,
                label = g.label,
                versionCode = g.versionCode,
                versionName = g.versionName,
                sha256 = g.sha256,
                downloaded = downloaded,
                total = total,
                progress = uloadStatus.progress,
                status = uloadStatus
            )
        }
    }

    fun buildGroupStatusesFromFiles(groupList: List<UploadApkGroup>, apkTaskList: List<UploadApkTask>, fileTaskList: List<ImSessionEntity>): List<UloadGroupStatus> {
        // Each APK task takes the first session with the same md5; tasks without one are dropped
        // and add nothing to the sums.
        val pair = apkTaskList.mapNotNull { f -> fileTaskList.find { t -> t.md5 == f.md5 }?.let { t -> f to t } }
        val result = buildGroupStatuses(groupList, pair)
        return result
    }

    fun buildApkUploadPath(pkgName: String, versionCode: Long, fileName: String): String {
        return buildUploadPath(UploadType.Apk, "${q_2.e(pkgName)}/${versionCode}/$fileName")
    }

    fun buildFileUploadPath(file: File): String {
        // A random UUID name keeps each call's path distinct; a file with no extension ends in a
        // bare dot.
        return buildUploadPath(UploadType.RawFile, "${UUID.randomUUID()}.${file.extension}")
    }

    fun buildAlternateFileUploadPath(file: File): String {
        return buildUploadPath(UploadType.Alternate, "${UUID.randomUUID()}.${file.extension}")
    }

    suspend fun getUloadConfig(uploadApi: ApkApi2) = RespUloadConfig::class.java.name.let {
        // Keyed by the RespUloadConfig class name; on a null result the config comes from
        // getAwsUploadSetting and is passed to j_2.f under the same key.
        val cfg = j_2.a(it) as RespUloadConfig? ?: run {
            val cfg = uploadApi.getAwsUploadSetting()
            j_2.f(it, cfg)
            cfg
        }
        cfg
    }

    fun buildBinaryUploadPath(file: File): String {
        return buildUploadPath(UploadType.Binary, "${UUID.randomUUID()}.${file.extension}")
    }

}

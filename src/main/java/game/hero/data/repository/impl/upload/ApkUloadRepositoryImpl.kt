/*
 * Turns stored upload groups, tasks and in-progress upload records into paged display items and
 * live per-package status lists. The status path filters groups and tasks by package name.
 * Whenever the task list changes, it switches to the uploading records for those tasks and pairs
 * each task with a record. It then merges this with the groups through UloadUtil.buildStatusList.
 */
package game.hero.data.repository.impl.upload

import androidx.paging.PagingData
import androidx.paging.map
import api.UploadApiService
import app.message.repository.UloadUtil
import app.upload2.UploadApkGroup
import app.upload2.UploadApkTask
import flowext.filterList
import im.db.UploadApkDao
import im.db.UploadApkRecordDao
import im.db.UploadTaskDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pkgname.PkgName
import record.UploadApkRecord
import record.UploadRecordState
import upload.model.UloadGroupInfo
import upload.model.UloadGroupStatus

/**
 * 应用上传仓库实现类，提供上传列表和上传状态的查询
 */
internal class ApkUloadRepositoryImpl : ApkUploadRepository, KoinComponent {

    private val apiService: UploadApiService by inject()
    /**
     * Each DAO is resolved lazily through Koin on first access, so a missing definition surfaces
     * at the first query rather than at construction.
     */
    private val uploadDao: UploadApkDao by inject()
    private val uploadTaskDao: UploadTaskDao by inject()
    private val uploadRecordDao: UploadApkRecordDao by inject()

    // 上传列表：分组信息转换为展示模型，大小为两部分之和
    override fun loadUloadList(): Flow<PagingData<UloadGroupInfo>> =
        uploadDao.loadGroupPaging().map { pagingData ->
            pagingData.map { group: UploadApkGroup ->
                UloadGroupInfo(
                    PkgName(group.pkgName),
                    group.appName,
                    group.apkSize + group.dataSize,
                    group.versionName,
                    group.versionCode,
                    group.iconPath,
                    group.createTime
                )
            }
        }

    // 指定包名列表的上传状态：分组与(任务, 上传记录)合并计算
    override fun loadUloadStatus(pkgNames: List<String>): Flow<List<UloadGroupStatus>> {
        // An empty pkgNames gives an empty group list rather than every group; filtering uses
        // List.contains, so each emission costs groups times names.
        val groupListFlow = uploadDao.loadGroupList()
            .filterList { group: UploadApkGroup -> pkgNames.contains(group.pkgName) }
        val taskListFlow = uploadTaskDao.loadTaskList()
            .filterList { task: UploadApkTask -> pkgNames.contains(task.pkgName) }
            .flatMapLatest { tasks ->
                val taskIds = tasks.map { it.id }
                // flatMapLatest drops the previous record subscription each time tasks re-emit, so
                // records are always matched against the latest task ids; a task with several
                // uploading records keeps only the first.
                uploadRecordDao.loadRecordList(UploadRecordState.Status.Uploading)
                    .filterList { record: UploadApkRecord -> taskIds.contains(record.taskId) }
                    .map { records ->
                        // 只保留有对应上传记录的任务
                        tasks.mapNotNull { task ->
                            records.firstOrNull { it.taskId == task.id }?.let { task to it }
                        }
                    }
            }
        // combine waits until both flows have emitted once, then rebuilds the whole status list
        // whenever either side emits again.
        return combine(groupListFlow, taskListFlow) { groups, taskRecords ->
            UloadUtil.buildStatusList(groups, taskRecords)
        }
    }

    // 单个应用版本的上传状态，没有匹配项时不发射
    override fun loadUloadStatus(pkgName: String, versionCode: Long): Flow<UloadGroupStatus> =
        loadUloadStatus(listOf(pkgName)).mapNotNull { list ->
            list.firstOrNull { it.versionCode == versionCode && it.pkgName == pkgName }
        }
}

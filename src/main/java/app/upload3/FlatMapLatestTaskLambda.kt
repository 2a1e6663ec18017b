/*
 * Pairs each stored upload task whose package name is in the given list with the status of its Apk
 * session, and recomputes whenever either the tasks or the matching sessions change.
 */
package app.upload3

import app.flow.distinctItems
import app.flow.filterEach
import app.flow.mapEach
import app.im.entity.TaskStatus
import app.upload2.UploadApkTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

class FlatMapLatestTaskLambda(private val repo: ApkUploadRepositoryImpl) : suspend (it: List<String>) -> Flow<List<Pair<UploadApkTask, TaskStatus>>> {
    override suspend fun invoke(it: List<String>): Flow<List<Pair<UploadApkTask, TaskStatus>>> {
        val taskStoreFlow = repo.forwardGetTaskStore().observeAll()

        val filteredTasks = taskStoreFlow.filterEach(FilterTaskByNameLambda(it)).distinctItems()

        // flatMapLatest drops the previous session query each time the list of task md5 values
        // changes.
        val map = filteredTasks.mapEach(TaskFileNameLambda()).flatMapLatest(FlatMapLatestFileLambda(repo))

        return filteredTasks.combine(map.distinctItems(), PairApkWithFileLambda())
    }
}

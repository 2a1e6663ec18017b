/*
 * Groups task-status pairs by package name and, for each package, calls the repository's
 * all-finished check when the lowest-priority status in that group is Finished.
 */
package app.upload3

import app.im.entity.TaskStatus
import app.upload2.UploadApkTask

class GroupTasksByNameLambda(private val repo: ApkUploadRepositoryImpl) : suspend (pairs: List<Pair<UploadApkTask, TaskStatus>>) -> Unit {
    override suspend fun invoke(pairs: List<Pair<UploadApkTask, TaskStatus>>) {
        pairs.groupBy { (task, _) -> task.pkgName }.forEach { (pkgName, groupedList) ->
            val minStatus = groupedList.minByOrNull { (_, status) -> status.priority }?.second

            // A single status with a lower priority than Finished skips that package.
            if (minStatus == TaskStatus.Finished) {
                repo.forwardDoCheckApkAllFinish(pkgName)
            }
        }
    }


}

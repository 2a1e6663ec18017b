/*
 * Gathers download statuses for a list of APK ids by running loadDownloadStatuses and
 * loadDownloadTasks at the same time as child coroutines of the given scope. It then joins their
 * results into one list.
 */
package game.hero.data.repository

import dload.DloadStatus
import game.hero.common.entity.value.apk.ApkId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class DloadStatusCollector(private val apkIds: List<ApkId>, private val impl: DloadRepositoryImpl) : suspend (CoroutineScope) -> List<DloadStatus> {
    override suspend fun invoke(scope: CoroutineScope): List<DloadStatus> {
        // Both loaders take the raw id values, not ApkId wrappers.
        val idsClean = apkIds.map { it.value }

        // Start both async operations concurrently
        val downloadStatusesDeferred: Deferred<List<DloadStatus>> = scope.async(Dispatchers.c()) {
            loadDownloadStatuses(impl, idsClean)
        }

        val downloadTasksDeferred: Deferred<List<DloadStatus>> = scope.async(Dispatchers.c()) {
            loadDownloadTasks(impl, idsClean)
        }

        // Wait for both and combine results
        return downloadStatusesDeferred.await() + downloadTasksDeferred.await()
    }
}

/*
 * Schedules icon work for new album entries whose package names appear in ids: each entry gets an
 * upload worker, then a post worker, both network-bound and chained under a unique per-package
 * name.
 */
package game.hero.data.repository

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import model.AlbumItem
import game.hero.data.repository.work.PostApkIconWork
import game.hero.data.repository.work.UploadApkIconWork
import java.util.concurrent.TimeUnit

/**
 *     가장 먼저 albumFile 의 icon 을 upload 하고,
 *     서버의 apk album icon repository 에 저장한다.
 *
 */
private suspend fun enqueueApkIconWork(
    workManager: WorkManager, items: List<AlbumItem>, ids: List<String>
) {
    // One constraints object is shared by both requests of every chain.
    val networkConstraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
    // ExistingApkIcon items and entries whose pkgName is not in ids are skipped; duplicate entries
    // for one package enqueue twice, and the later chain replaces the earlier one.
    items.filterIsInstance<AlbumItem.AlbumItemEntry>()
        .filter { ids.contains(it.pkgName) }
        .forEach {
            val data = Data.Builder()
                .put("pkg_name", it.pkgName)
                .put("sha256", it.sha256)
                .put("icon_path", it.iconPath)
                .build()
            // Linear backoff makes retries wait 30s, 60s, 90s and so on, growing with each failed
            // attempt.
            val uploadAlbumIconWork = OneTimeWorkRequest.Builder(
                UploadApkIconWork::class.java
            )
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    30L, TimeUnit.SECONDS
                )
                .setConstraints(networkConstraints)
                .setInputData(data)
                .addTag("upload_apk_icon_work${it.pkgName}")
                .build()
            // Gets no explicit input data, so its input comes from the upload step's output
            // through WorkManager chaining.
            val postAlbumUseCase = OneTimeWorkRequest.Builder(
                PostApkIconWork::class.java
            )
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    30L, TimeUnit.SECONDS
                )
                .setConstraints(networkConstraints)
                .addTag("post_apk_icon_work${it.pkgName}")
                .build()
            // The unique name matches the upload tag, and REPLACE cancels any chain still pending
            // for the same package.
            workManager.beginUniqueWork(
                "upload_apk_icon_work${it.pkgName}",
                ExistingWorkPolicy.REPLACE, uploadAlbumIconWork
            )
                .then(postAlbumUseCase)
                .enqueue()
        }
}

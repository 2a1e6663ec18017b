/*
 * Uploads APK icon files that were collected earlier and records where they were stored. doWork
 * reads a JSON list of local icons from the app storage directory and uploads each icon file by
 * its file Uri through the repository. It then matches each upload result back to its local icon
 * to build remote icons. These are saved as JSON to the upload result file, and the input JSON and
 * icon files are deleted.
 */
package game.hero.ui.holder.impl.post

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import game.hero.common.AppStorage
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import repository.ApkUploadRepository
import java.io.File

class UploadApkIconWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    /**
     * Dependencies come lazily from the Koin container of the Application, so the first access
     * throws ClassCastException unless the worker's context is an Application.
     */
    private val koin: Koin by lazy { (appContext as Application).getKoin() }
    private val apkUploadRepository: ApkUploadRepository by lazy { koin.get() }
    private val moshi: Moshi by lazy { koin.get() }
    /**
     * There is one Moshi adapter for the input list of local icons and one for the output list of
     * remote icons.
     */
    private val localJsonAdapter: JsonAdapter<List<PostApkInfo.LocalIcon>> by lazy {
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PostApkInfo.LocalIcon::class.java
            )
        )
    }
    private val remoteJsonAdapter: JsonAdapter<List<PostApkInfo.RemoteIcon>> by lazy {
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PostApkInfo.RemoteIcon::class.java
            )
        )
    }

    @SuppressLint("QueryPermissionsNeeded")
    override suspend fun doWork(): Result {
        val collectApkResultFile =
            File(AppStorage.storage.dir(), "collect_apk_result.json")
        // If the input file is missing, or its JSON parses to null, the job fails before anything
        // is uploaded.
        if (!collectApkResultFile.exists()) {
            return Result.failure()
        }
        val collectJsonAdapter = localJsonAdapter
        val localIcons = collectJsonAdapter.fromJson(collectApkResultFile.readText())
            ?: return Result.failure()

        // Each pair keeps the icon path, so an upload result, which is matched only by its Uri,
        // can be traced back to its local icon.
        val uriUrlPairs = localIcons.map {
            it.readIconPath() to Uri.fromFile(File(it.readIconPath()))
        }

        val uploadedIcons = apkUploadRepository.uploadIcons(uriUrlPairs.map { it.second })

        // Results whose Uri matches no pair are dropped. For example, if three files are uploaded
        // and two results come back, two remote icons are written.
        val remoteIcons = uploadedIcons.mapNotNull {
            val pair = uriUrlPairs.find { pair -> pair.second == it.uri } ?: return@mapNotNull null
            val localIcon =
                localIcons.find { icon -> icon.readIconPath() == pair.first } ?: return@mapNotNull null
            localIcon.toRemoteIcon(it.url, it.key)
        }
        val json = remoteJsonAdapter.toJson(remoteIcons)
        val uploadApkResultFile = File(AppStorage.storage.dir(), FILE_NAME_UPLOAD)
        if (!uploadApkResultFile.exists()) {
            uploadApkResultFile.createNewFile()
        }
        uploadApkResultFile.writeText(json)

        // Cleanup runs only after the result file is written, so an exception while writing leaves
        // the inputs in place.
        collectApkResultFile.delete()
        localIcons.forEach {
            File(it.readIconPath()).delete()
        }

        return Result.success()
    }

    companion object {
        /**
         * This is the name of the output file in the AppStorage directory.
         */
        const val FILE_NAME_UPLOAD = "upload_apk_icon_result.json"
    }
}

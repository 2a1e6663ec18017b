/*
 * Uploads the icon results saved in a JSON file in app storage: it reads the file, turns each
 * entry into a LocalApkIcon and posts the list through the repository. Dependencies come lazily
 * from the application's Koin container when doWork first uses them. A missing file or a null
 * parse result ends in failure. A posting exception ends in retry with the file kept, and only a
 * successful post deletes it.
 */
package game.hero.ui.holder.impl.post

import android.app.Application
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import apk.ApkRepository
import apk.LocalApkIcon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import game.hero.common.AppStorage
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import java.io.File

class PostApkWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * Requires the worker's context to be an Application, or this cast throws on first use.
     */
    private val koin: Koin by lazy { (appContext as Application).getKoin() }
    private val apkRepository: ApkRepository by lazy { koin.get<ApkRepository>() }
    private val moshi: Moshi by lazy { koin.get<Moshi>() }
    /**
     * The parameterized type keeps the element type, which a plain List class would lose through
     * erasure.
     */
    private val remoteJsonAdapter: JsonAdapter<List<PostApkInfo.RemoteIcon>> by lazy {
        moshi.adapter<List<PostApkInfo.RemoteIcon>>(
            Types.newParameterizedType(
                List::class.java,
                PostApkInfo.RemoteIcon::class.java
            )
        )
    }

    override suspend fun doWork(): Result {
        val jsonFile = File(AppStorage.dir, "upload_apk_icon_result.json")
        if (!jsonFile.exists()) {
            return Result.failure()
        }
        val json = jsonFile.readText()
        val remoteIcons = remoteJsonAdapter.fromJson(json) ?: return Result.failure()
        val localIcons = remoteIcons.map { remoteIcon ->
            LocalApkIcon(
                label = remoteIcon.readLabel(),
                packageName = remoteIcon.readPkgName(),
                iconUrl = remoteIcon.readIconUrl(),
                iconFrom = remoteIcon.readIconFrom(),
                versionCode = remoteIcon.readVersionCode(),
                versionName = remoteIcon.readVersionName(),
                updateTime = remoteIcon.readInstallTime(),
                sha256 = remoteIcon.readSha256(),
                game = remoteIcon.readGame(),
            )
        }
        try {
            apkRepository.postLocalApk(localIcons)
        } catch (e: Exception) {
            // Upload failed; keep the result file so the next attempt can resend it
            return Result.retry()
        }
        // Once deleted, a later run without a new file fails at the existence check.
        jsonFile.delete()
        return Result.success()
    }
}

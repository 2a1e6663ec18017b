/*
 * Collects the files of an installed app and gets a remote URL record for each of them, keyed by
 * MD5. `collectApkFiles` finds the base APK, the split APKs and the OBB files, and
 * `dealMd5AndRemote` takes that result. `dealMd5AndRemote` hashes the icon, the APK and the other
 * files, asks `uploadApi` which hashes are already known, and uploads the icon through
 * `uploadImageToOSS` when it is not. The injected services and the lazily read `packageManager`
 * are shared by subclasses, which must set up Koin before any of these members are used.
 */
package game.hero.data.repository.impl.upload

import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import com.blankj.utilcode.util.EncryptUtils
import com.tencent.bugly.crashreport.CrashReport
import game.hero.common.ImageFileHelper
import game.hero.common.UriFileCopier
import game.hero.data.database.dao.AppDao
import game.hero.data.network.api.UploadApi
import game.hero.data.network.entity.req.ReqRemoteUrl
import game.hero.data.network.entity.resp.RespRemoteUrl
import game.hero.data.repository.AppInspector
import game.hero.data.repository.BaseRepository
import game.hero.data.repository.UploadPathHelper
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.CollectResult
import model.DealResult
import model.Md5Item
import org.koin.core.Koin
import oss.UploadLogApi
import oss.UploadResult
import repository.UploadRepository

abstract class BaseUploadRepositoryImpl(koin: Koin) : BaseRepository(koin), UploadRepository {
    protected val application: Application by koin.inject()

    protected val dao: AppDao by koin.inject()

    protected val uploadApi: UploadApi by koin.inject()

    protected val ossService: UploadLogApi by koin.inject()

    /**
     * Read on first use, so `application` must already be resolvable from Koin at that point.
     */
    protected val packageManager: PackageManager by lazy {
        application.packageManager
    }

    /**
     * Throws NameNotFoundException when `pkgName` is not installed, and returns the base APK apart
     * from the split and OBB files.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    protected fun collectApkFiles(pkgName: String): CollectResult {
        val applicationInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getApplicationInfo(
                    pkgName,
                    PackageManager.ApplicationInfoFlags.of(0),
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.getApplicationInfo(pkgName, 0)
            }

        // The public paths are used here, so the base APK path is one other apps can read.
        val sourceDir = File(applicationInfo.publicSourceDir)
        val splitPublicSourceDirs =
            mutableListOf<File>().apply {
                applicationInfo.splitPublicSourceDirs?.forEach { splitPublicSourceDir ->
                    add(File(splitPublicSourceDir))
                }
            }
        val splitSourceDirs =
            mutableListOf<File>().apply {
                applicationInfo.splitSourceDirs?.forEach { splitSourceDir ->
                    add(File(splitSourceDir))
                }
            }

        // Uses the folder named after the package under the OBB root and keeps only files ending
        // in ".obb". A missing folder makes `listFiles` return null, which gives an empty list.
        val obbs = File(ImageFileHelper.obbDir(), pkgName).listFiles()?.filter { it.extension == "obb" } ?: emptyList()

        return CollectResult(
            apk = sourceDir,
            // the same file may appear in several lists; keep the first of each path
            sourceFiles = (splitPublicSourceDirs + splitSourceDirs + obbs).distinctBy { it.absolutePath },
        )
    }

    /**
     * Returns null when no icon can be obtained or the icon upload fails. The order of `files`
     * matters: the icon is at index 0 and the APK at index 1.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    protected suspend fun dealMd5AndRemote(
        pkgName: String,
        collectResult: CollectResult,
    ): DealResult? {
        // Tries the cached icon path first and only then draws and saves the icon. A null save
        // result ends the call with null.
        val iconFile = dao.getCachedIconPath(pkgName) ?: let {
            val icon = packageManager.getApplicationIcon(pkgName)
            AppInspector.saveDrawable(icon)?.absolutePath
        } ?: return null
        // A placeholder record that stands for "no remote URL yet". Only its `md5` is filled in
        // later where needed.
        val emptyRemoteUrl = RespRemoteUrl("", "", "", 0, 0, 0)
        val files = mutableListOf<Md5Item>()
        files.add(
            Md5Item(
                iconFile,
                EncryptUtils.encryptMD5File2String(iconFile),
                emptyRemoteUrl,
            ),
        )
        files.add(Md5Item(collectResult.apk.path, EncryptUtils.encryptMD5File2String(collectResult.apk.path), emptyRemoteUrl))
        collectResult.sourceFiles.forEach {
            files.add(Md5Item(it.path, EncryptUtils.encryptMD5File2String(it), emptyRemoteUrl))
        }

        // One request with all hashes. The reply holds entries only for hashes the server already
        // knows.
        val respRemoteUrls =
            uploadApi.getRemoteUrl(files.map { it.md5 })

        // An icon the server already knows is not uploaded again.
        val respRemoteUrl = respRemoteUrls.find { it.md5 == files[0].md5 } ?:
        uploadImageToOSS(File(iconFile), files[0].md5) ?: return null

        // The local icon file is deleted once a remote record exists, whether that file came from
        // the cache or was just saved.
        File(iconFile).delete()

        val dealResult =
            DealResult(
                dealIcon = respRemoteUrl,
                dealApk =
                    respRemoteUrls.find { it.md5 == files[1].md5 } ?:
                emptyRemoteUrl.copy(md5 = files[1].md5),
                dealSourceFile =
                    files
                        .filter {
                            // Removes every file whose hash equals the icon's or the APK's, so
                            // duplicate content is dropped from the source list. Files that are
                            // still unknown keep the empty placeholder.
                            it.md5 != files[1].md5 && it.md5 != files[0].md5
                        }.map { item ->
                            respRemoteUrls.find { it.md5 == item.md5 }?.run {
                                item.copy(remoteUrl = this)
                            } ?: item
                        },
            )

        return dealResult
    }

    final override suspend fun buildCacheKey(
        pkgName: String,
        versionCode: Long,
    ): String {
        // Plain concatenation, for example "com.a" and 12 give "com.a12".
        return pkgName + versionCode
    }

    /**
     * Runs on the IO dispatcher because it hashes, compresses and uploads files. It returns the
     * record saved by the server, or null when the upload fails.
     */
    protected suspend fun uploadImageToOSS(
        dstFile: File,
        md5: String,
    ): RespRemoteUrl? =
        withContext(Dispatchers.IO) {
            val remotePath = UploadPathHelper.buildRemotePath(dstFile)

            // images over 3 MB are compressed before upload, GIFs are sent as they are
            val compressFile =
                if ((dstFile.length() > 3 * 1024 * 1024) && dstFile.extension != "gif") {
                    // "jpg" and "jpeg" stay JPEG and every other extension becomes PNG, so a WebP
                    // source comes out as PNG.
                    val compressFormat =
                        when (dstFile.extension) {
                            "jpg", "jpeg" -> Bitmap.CompressFormat.JPEG
                            else -> Bitmap.CompressFormat.PNG
                        }
                    Compressor.compress(
                        application,
                        dstFile,
                    ) {
                        default()
                        destination(ImageFileHelper.compressDestination(dstFile))
                        // Scales the image to fit 1080×1920, then lowers quality until it reaches
                        // 3,145,728 bytes, the same 3 MB limit used in the check above.
                        resolution(1080, 1920)
                        size(3_145_728)
                        format(compressFormat)
                    }
                } else {
                    dstFile
                }

            // Measures the image that is actually sent, so a compressed image reports its new
            // size.
            val (width, height) = UriFileCopier.getImageSize(compressFile.absolutePath)

            try {
                val uploadResult = ossService.uploadToOss(remotePath, compressFile)

                // A failed upload is reported to Bugly without being thrown, and the function
                // returns null.
                when (uploadResult) {
                    is UploadResult.Failure -> {
                        CrashReport.postCatchedException(Exception("upload image fail", uploadResult.exception))
                        null
                    }
                    is UploadResult.Success -> {
                        val result =
                            ReqRemoteUrl(
                                uploadResult.path,
                                md5,
                                uploadResult.url,
                                1,
                                width,
                                height,
                            )
                        // The remote record is saved under the MD5 of the original file, not of
                        // the compressed copy, so later lookups match the local hash.
                        uploadApi.postRemoteUrl(result)
                    }
                }
            } finally {
                // Runs after success, failure or an exception. When no compression happened, the
                // file deleted here is `dstFile` itself.
                compressFile.delete()
            }
        }
}

package app.apk

import app.install.LocalApkInfo
import kotlinx.coroutines.flow.Flow

/**
 * 已安装 APK source.
 */
interface InstalledApkSource {

    /** Flow of the full installed-apk list. */
    fun observeInstalledApks(): Flow<List<LocalApkInfo>>

    /** Flow of a single installed apk. */
    fun observeInstalledApk(pkgName: String): Flow<LocalApkInfo?>

    /** One-shot snapshot of the installed-apk list. */
    suspend fun loadInstalledApks(): List<LocalApkInfo>

    /**
     * Not suspending, so it returns to the caller without waiting.
     */
    fun setAutoScan(enabled: Boolean)

    /**
     * Keyed by package name, the same key observeInstalledApk takes.
     */
    fun removeRecord(pkgName: String)
}

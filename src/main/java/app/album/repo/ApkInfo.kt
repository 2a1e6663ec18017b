/*
 * Describes an APK either by its local file details (hash, package, version, type) or by a remote
 * ID alone.
 */
package app.album.repo

sealed class ApkInfo {
    data class Local(
        val iconPath: String,
        val label: String,
        val pkgName: String,
        val sha256: String,
        val type: Int,
        val versionCode: Long,
        val versionName: String
    ) : ApkInfo()

    data class Remote(
        val apkId: String
    ) : ApkInfo()
}

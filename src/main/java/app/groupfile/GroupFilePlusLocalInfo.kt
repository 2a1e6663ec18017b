/*
 * Holds one package's id, name, icon path, label, version code and name, and SHA-256 hash.
 */
package app.groupfile

data class GroupFilePlusLocalInfo(
    val apkId: String,
    val pkgName: String,
    val iconPath: String,
    val label: String,
    val versionCode: Long,
    val versionName: String,
    val sha256: String
)

/*
 * Holds one installed app's identity, version, install time, hash and game or system flags, as
 * passed in a list to savePostApks.
 */
package app.apk

data class PostApkInfo(
    val label: String,
    val pkgName: String,
    val versionCode: Long,
    val versionName: String?,
    val installTime: Long,
    val sha256: String,
    val isGame: Boolean,
    val isSystem: Boolean,
)

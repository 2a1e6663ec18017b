package game.hero.data.entity

/** An app on the device, as picked for an album. */
data class ApkInfo(val apkId: String, val pkgName: String, val iconUrl: String, val name: String, val versionName: String, val versionCode: Long, val isInstalled: Boolean, val sha256: String)

package like

/** An app the user liked. */
data class LikeInfo(val apkId: String, val pkgName: String, val iconUrl: String, val name: String, val versionName: String)

package ae

/** An app as a reply or post names it. */
data class SimpleApkInfo(val apkId: String, val name: String, val iconUrl: String, val pkgName: String)

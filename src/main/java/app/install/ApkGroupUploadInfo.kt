package app.install

/** An upload group with the stored files of its package. */
data class ApkGroupUploadInfo(
    val label: String,
    val pkgName: String,
    val sha256: String,
    val versionCode: Long,
    val versionName: String,
    val isGame: Boolean,
    val iconHost: String,
    val iconPath: String,
    val iconFrom: Int,
    val apkFileList: List<ApkFileInfo>,
)

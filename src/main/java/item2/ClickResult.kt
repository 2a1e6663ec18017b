package item2

/** What a tap on an app's download button leads to, as the server's download type says. */
sealed class ClickResult {
    object Unavailable : ClickResult()
    object TestFinished : ClickResult()
    object Stopped : ClickResult()

    data class Download(
        val apkId: String, val pkgName: String, val versionName: String,
        val showTimesDialog: Boolean, val downloadInfo: DownloadInfo, val copyText: String?,
    ) : ClickResult()

    /** Not in stock: the user may ask for it ([stockerTip]: someone stocks it on request). */
    data class Request(
        val uniqueId: String, val label: String, val iconUrl: String, val pkgName: String,
        val versionCode: Long, val versionName: String, val stockerTip: Boolean, val sha256: String?,
        val showTimesDialog: Boolean, val downloadInfo: DownloadInfo, val copyText: String?,
    ) : ClickResult()
}

/** The user's download allowance: downloads left and what sharing earns. */
data class DownloadInfo(val times: Int, val shareCount: Int, val shareDays: Int, val newCount: Int)

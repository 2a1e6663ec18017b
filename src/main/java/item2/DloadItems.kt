package item2

import app.install.InstallState
import game.hero.common.entity.value.apk.ApkId

/** One file of a download: where it is fetched from and its size. */
data class DloadFile(val url: String, val size: Long)

/** A package's download as the detail page shows it. */
data class DownloadItem(
    val apkId: ApkId,
    val label: String,
    val versionCode: Long,
    val versionName: String,
    val current: Long,
    val total: Long,
    val percent: Float,
    val status: InstallState,
    val original: Any?,
)

/** A row of the download list: a started download, or a preview ([isPre]) not started yet. */
data class DownloadGroupInfo(
    val apkId: String,
    val label: String,
    val iconUrl: String,
    val pkgName: String,
    val versionName: String,
    val versionCode: Long,
    val time: Long,
    val isPre: Boolean,
)

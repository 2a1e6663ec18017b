package album

import common.diff.DiffItem

/** An app of an album's page. */
data class AlbumApkItem(
    val apkId: String,
    val icon: String,
    val label: String,
    val packageName: String,
    val status: AlbumApkStatus,
    val versionCode: Long = 0,
) : DiffItem {
    override val uniqueId: String get() = apkId
}

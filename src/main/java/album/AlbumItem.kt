package album

import common.diff.DiffItem
import groupfile.TimeType

/** An album in a user's list: its apps' icons and count, title, which time it shows, and collects. */
data class AlbumItem(
    val albumId: String,
    val iconName: List<String>,
    val apkCount: Int,
    val title: String,
    val timeType: TimeType,
    val time: Long,
    val collectCount: Int,
) : DiffItem {
    override val uniqueId: String get() = albumId
}

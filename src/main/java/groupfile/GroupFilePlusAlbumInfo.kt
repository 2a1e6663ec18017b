/*
 * Album summary with title, apk count, a time with its TimeType and an icon list; last and
 * uniqueId both return id.
 */
package groupfile

import common.diff.DiffItem
import groupfile.TimeType

data class GroupFilePlusAlbumInfo(
    val id: String,
    val title: String,
    val apkCount: Int,
    val time: Long,
    val timeType: TimeType,
    val apkIconList: List<String>,
) : DiffItem {

    val last: String get() = id
    override val uniqueId: String get() = id
}

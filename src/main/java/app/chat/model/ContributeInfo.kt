package app.chat.model

import common.diff.DiffItem

/** A contribution message of a session: who gave which app, and when. */
data class ContributeInfo(
    val id: String,
    val avatar: String,
    val nickname: String,
    val apkIcon: String?,
    val apkLabel: String?,
    val time: Long,
    val type: Int,
    val userId: String,
    val apkId: String?,
) : DiffItem {
    override val uniqueId: String get() = id
}

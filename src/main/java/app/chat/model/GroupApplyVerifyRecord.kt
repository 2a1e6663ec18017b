package app.chat.model

import common.diff.DiffItem
import game.hero.data.entity.user.simple.SimpleUserInfo

/** A request to join a group, waiting for (or given) the group manager's answer. */
data class GroupApplyVerifyRecord(
    val id: String,
    val applicant: SimpleUserInfo,
    val msg: String,
    val createdTime: Long,
    val status: Status,
) : DiffItem {
    override val uniqueId: String get() = id

    /** [code] is the state the server keeps (and postGroupApplyVerify sets). */
    enum class Status(val code: Int) { Pending(0), Approved(1), Rejected(2) }
}

package user

import common.diff.DiffItem
import game.hero.data.entity.user.simple.SimpleUserInfo

/** A user in someone's follow, fans or new-user list; [isRelation]: the viewer follows them. */
data class PersonalUser(
    val userInfo: SimpleUserInfo,
    val relationInfo: String,
    val createTime: Long,
    val isRelation: Boolean,
) : DiffItem {
    override val uniqueId: String get() = userInfo.userId
}

package app.chat.model

import common.diff.DiffItem
import game.hero.data.entity.user.simple.SimpleUserInfo

/** A user who can be added to a group, with the list type that found them. */
data class GroupPlusUser(val user: SimpleUserInfo, val type: Int) : DiffItem {
    override val uniqueId: String get() = user.userId

    /** Type 1: already in the group, so it can't be picked. */
    val isJoined: Boolean get() = type == 1
}

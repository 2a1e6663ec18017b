/*
 * Pairs a group member's rank and follow state with their user info; diffing identifies entries by
 * user id, which getLast also returns.
 */
package app.msg

import common.diff.DiffItem
import game.hero.data.entity.user.simple.SimpleUserInfo

data class GroupUserInfo(
    val level: GroupLevel,
    val userInfo: SimpleUserInfo,
    val hasFollowed: Boolean
) : DiffItem {

    fun getLast(): String {
        return userInfo.userId
    }

    override val uniqueId: String
        get() = userInfo.userId
}

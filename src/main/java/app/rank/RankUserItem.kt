/*
 * Describes one user's row in a rank list: user info, position, active time, rank type and a
 * number variant to show. Items are diffed by user id.
 */
package app.rank

import game.hero.data.entity.rank.user.RankUserType
import game.hero.data.entity.user.simple.SimpleUserInfo3
import common.diff.DiffItem

data class RankUserItem(
    val userInfo: SimpleUserInfo3,
    val sort: Int,
    val activeTime: Long,
    val numberType: NumberType,
    val rankType: RankUserType,
) : DiffItem {
    sealed class NumberType {
        data class ActiveTime(val time: Long) : NumberType()
        data class DloaderCount(val number: Long) : NumberType()
        data class InvitedCount(val number: Long) : NumberType()
        data class ActiveDays(val number: Long) : NumberType()
        data class LikeCount(val number: Long) : NumberType()
        data class YesterdayExperience(val experience: Long) : NumberType()

        object NoCount : NumberType()

        // Two values of the same subtype are treated as equal
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NumberType) return false
            /**
             * Since only runtime classes are checked, ActiveTime(5) equals ActiveTime(9), and two
             * RankUserItems that differ only in that number compare equal.
             */
            return other.javaClass == javaClass
        }

        override fun hashCode(): Int {
            // Hashing the class alone keeps hash codes consistent with this equals.
            return javaClass.hashCode()
        }
    }

    override val uniqueId: String
        get() = userInfo.userId

    /**
     * Returns the position as text. For example, a sort of 3 gives "3".
     */
    fun getLast(): String {
        return sort.toString()
    }
}

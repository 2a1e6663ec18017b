/*
 * Converts a network rank-user item into the UI rank item. The user goes through
 * SimpleUserInfo3Mapper, the numeric type code picks a NumberType that wraps item.number, and rank
 * and score are copied. The rankType from the constructor is attached to every item.
 */
package rank.user

import app.core.BaseMapper
import app.mapper.SimpleUserInfo3Mapper
import app.rank.RankUserItem
import game.hero.data.entity.rank.user.RankUserType
import game.hero.data.network.entity.rank.RespRankUserItem

class RankUserMapper(
    private val rankType: RankUserType
) : BaseMapper<RespRankUserItem, RankUserItem>() {

    override fun convert(item: RespRankUserItem): RankUserItem {
        val info = SimpleUserInfo3Mapper.map(item.user)
        val numberType = when (item.type) {
            0 -> { // 最近在线时长
                // Only type 0 scales the number, by 1000: a number of 90 becomes 90000.
                RankUserItem.NumberType.ActiveTime(item.number * 1000)
            }

            1 -> {
                RankUserItem.NumberType.DloaderCount(item.number)
            }

            2 -> { //已邀请数量
                RankUserItem.NumberType.InvitedCount(item.number)
            }

            3 -> { // 点赞个数
                RankUserItem.NumberType.LikeCount(item.number)
            }

            4 -> { // 在线天数
                RankUserItem.NumberType.ActiveDays(item.number)
            }

            5 -> { // 昨日经验
                RankUserItem.NumberType.YesterdayExperience(item.number)
            }

            else -> {
                // Any code outside 0 to 5, such as 6 or -1, drops the number and yields NoCount.
                RankUserItem.NumberType.NoCount
            }
        }
        return RankUserItem(
            info,
            item.rank,
            item.score,
            numberType,
            rankType
        )
    }

}

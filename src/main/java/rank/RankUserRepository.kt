package rank

import app.rank.RankUserItem
import game.hero.data.entity.rank.user.RankUserType
import kotlinx.coroutines.flow.Flow

/**
 * 用户榜仓库接口
 */
interface RankUserRepository {
    /**
     * 根据类型获取用户榜列表
     * @param type 用户榜类型
     * @return 用户榜列表的Flow
     */
    fun listUsersByType(type: RankUserType): Flow<List<RankUserItem>>
}

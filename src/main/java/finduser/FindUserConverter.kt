/*
 * Converts a network find-user item into the app's FindUserModel.
 */
package finduser

import app.core.BaseMapper
import game.hero.data.network.entity.find.RespFindUserItem
import user.FindUserModel

object FindUserConverter : BaseMapper<RespFindUserItem, FindUserModel>() {
    /**
     * Arguments are positional, so they must follow FindUserModel's parameter order.
     */
    override fun RespFindUserItem.map(): FindUserModel {
        return FindUserModel(
            id,
            avatar,
            nickname,
            sign,
            fansCount,
            followStatus
        )
    }
}

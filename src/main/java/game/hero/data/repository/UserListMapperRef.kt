/*
 * Adapts UserListMapper into a function value that converts a whole list of RespBindUserInfo into
 * UserListItem objects in one call.
 */
package game.hero.data.repository

import game.hero.data.network.entity.resp.RespBindUserInfo
import game.hero.data.repository.mapper.user.UserListMapper
import u4.UserListItem

internal class UserListMapperRef(
    private val mapper: UserListMapper,
) : (List<RespBindUserInfo>) -> List<UserListItem> {
    override fun invoke(p0: List<RespBindUserInfo>): List<UserListItem> {
        return mapper.convert(p0)
    }
}

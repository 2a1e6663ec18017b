/*
 * Exposes the mapper's convert as a plain Function1 from RespUserInfo to UserInfo, so it can be
 * passed where a function is expected.
 */
package game.hero.data.repository

import game.hero.data.network.entity.user.RespUserInfo
import game.hero.data.repository.mapper.user.UserInfoMapper2
import model.UserInfo

internal class UserInfoMapperRef(
    private val mapper: UserInfoMapper2
) : Function1<RespUserInfo, UserInfo> {
    override fun invoke(p1: RespUserInfo): UserInfo {
        return mapper.convert(p1)
    }
}

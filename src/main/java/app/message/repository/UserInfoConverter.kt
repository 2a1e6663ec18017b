/*
 * Wraps a UserInfoMapper as a function from RespUserInfo to UserInfo, delegating to its convert
 * method.
 */
package app.message.repository

import game.hero.data.network.entity.resp.RespUserInfo
import user.UserInfo
import app.mapper.UserInfoMapper

class UserInfoConverter(
    private val receiver: UserInfoMapper
) : (RespUserInfo) -> UserInfo {
    override fun invoke(respUserInfo: RespUserInfo): UserInfo {
        return receiver.convert(respUserInfo)
    }
}

/*
 * Acts as a function that converts each RespUserInfo response into app.user.UserInfo by delegating
 * to UserInfoConverter.
 */
package app.message.repository

import app.mapper.UserInfoConverter
import game.hero.data.network.entity.resp.RespUserInfo

private class UserInfoMapper(
    private val mapper: UserInfoConverter
) : (RespUserInfo) -> app.user.UserInfo {

    override fun invoke(resp: RespUserInfo) = mapper.convert(resp)

}

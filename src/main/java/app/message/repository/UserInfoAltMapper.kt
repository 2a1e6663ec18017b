/*
 * Acts as a function that hands each RespUserInfo to UserInfoConverter and returns the resulting
 * app.user.UserInfo.
 */
package app.message.repository

import app.mapper.UserInfoConverter
import game.hero.data.network.entity.resp.RespUserInfo

private class UserInfoAltMapper(
    private val mapper: UserInfoConverter
) : (RespUserInfo) -> app.user.UserInfo {

    override fun invoke(resp: RespUserInfo) = mapper.convert(resp)

}

/*
 * Acts as a function that converts a single RespUserManageInfo response into UserManageInfo by
 * delegating to UserManageInfoConverter.
 */
package app.message.repository

import app.manage.UserManageInfoConverter
import app.user.manage.UserManageInfo
import game.hero.data.network.entity.manage.user.RespUserManageInfo

private class UserManageInfoMapper(
    private val mapper: UserManageInfoConverter
) : (RespUserManageInfo) -> UserManageInfo {

    override fun invoke(resp: RespUserManageInfo) = mapper.convert(resp)

}

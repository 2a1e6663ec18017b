/*
 * Nullable-to-nullable conversion for simple user info, delegating to convertNull so null input is
 * handled by the mapper, not here.
 */
package app.message.repository

import app.mapper.SimpleUserInfoMapper
import game.hero.data.entity.user.simple.SimpleUserInfo
import app.account.model.RespSimpleUserInfo

internal class ConvertSimpleUser(
    private val mapper: SimpleUserInfoMapper
) : (RespSimpleUserInfo?) -> SimpleUserInfo? {
    override fun invoke(info: RespSimpleUserInfo?): SimpleUserInfo? = mapper.convertNull(info)
}

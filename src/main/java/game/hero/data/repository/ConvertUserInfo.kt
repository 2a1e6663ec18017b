/*
 * Function-typed wrapper that maps one network RespSimpleUserInfo3 to SimpleUserInfo3 through
 * UserInfoMapper, for use where a lambda is expected.
 */
package game.hero.data.repository

import game.hero.data.entity.user.simple.SimpleUserInfo3
import game.hero.data.network.entity.user.RespSimpleUserInfo3
import game.hero.data.repository.mapper.user.UserInfoMapper

class ConvertUserInfo(private val mapper: UserInfoMapper) :
    (RespSimpleUserInfo3) -> SimpleUserInfo3 {

    override fun invoke(p1: RespSimpleUserInfo3): SimpleUserInfo3 {
        return mapper.convert(p1)
    }
}

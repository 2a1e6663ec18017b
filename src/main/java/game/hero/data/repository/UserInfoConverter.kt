/*
 * Private alias for a function converting a non-null RespUserInfo into a UserInfo.
 */
package game.hero.data.repository

import d3.UserInfo
import game.hero.data.network.entity.user.RespUserInfo

private typealias UserInfoConverter = (RespUserInfo) -> UserInfo

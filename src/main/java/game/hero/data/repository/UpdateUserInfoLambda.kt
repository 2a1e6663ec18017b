/*
 * Returns a copy of the UserInfo with hidePlay replaced by the constructor's flag.
 */
package game.hero.data.repository

import d3.UserInfo

internal class UpdateUserInfoLambda(
    private val hide: Boolean,
) : (UserInfo) -> UserInfo {
    override fun invoke(userInfo: UserInfo): UserInfo {
        return userInfo.copy(hidePlay = hide)
    }
}

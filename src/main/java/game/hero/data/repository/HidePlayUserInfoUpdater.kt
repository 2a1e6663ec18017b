/*
 * Copies a UserInfo with hidePlay set to the opposite of b; for b = true the copy gets hidePlay =
 * false.
 */
package game.hero.data.repository

import game.hero.data.entity.user.UserInfo

internal class HidePlayUserInfoUpdater(
    private val b: Boolean
) : (UserInfo) -> UserInfo {
    override fun invoke(p1: UserInfo): UserInfo {
        return p1.copy(hidePlay = !b)
    }
}

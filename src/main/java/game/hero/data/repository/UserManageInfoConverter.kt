/*
 * Private alias for a function converting a non-null RespUserManageInfo into a UserManageInfo.
 */
package game.hero.data.repository

import game.hero.data.network.entity.manage.user.RespUserManageInfo
import y2.UserManageInfo

private typealias UserManageInfoConverter = (RespUserManageInfo) -> UserManageInfo

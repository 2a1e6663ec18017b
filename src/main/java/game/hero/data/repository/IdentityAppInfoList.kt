/*
 * Identity function returning the given AppInfo list itself, without copying.
 */
package game.hero.data.repository

import appinfo.AppInfo

internal object IdentityAppInfoList : (List<AppInfo>) -> List<AppInfo> {
    override fun invoke(input: List<AppInfo>): List<AppInfo> = input
}

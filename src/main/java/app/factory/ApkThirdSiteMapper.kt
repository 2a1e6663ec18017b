/*
 * Maps a third-site response into ApkThirdSite, taking the name, mapping the icon and deriving a
 * permission from the type code.
 */
package app.factory

import app.apk.model.ApkThirdSite
import app.apk.model.UserPermission
import app.core.BaseMapper
import app.mapper.CommunityStatsMapper
import game.hero.data.network.entity.resp.detail.apk.RespApkThirdSiteInfo

object ApkThirdSiteMapper : BaseMapper<RespApkThirdSiteInfo, ApkThirdSite>() {

    override fun convert(input: RespApkThirdSiteInfo): ApkThirdSite {
        val permissionInfo = input.urlInfo
        // Type 1 needs urlInfo to become Granted; type 1 without it falls through to Unknown. Type
        // 2 is Denied, and a code such as 3 is Unknown.
        val permission = if (input.type == 1 && permissionInfo != null) {
            UserPermission.Granted(permissionInfo.url, permissionInfo.title)
        } else if (input.type == 2) {
            UserPermission.Denied
        } else {
            UserPermission.Unknown
        }
        return ApkThirdSite(
            input.name,
            CommunityStatsMapper.map(input.icon),
            permission
        )
    }

}

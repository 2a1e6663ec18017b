/*
 * Converts a manager-side apk response into the edit screen's ApkInfo. Numeric status codes become
 * booleans, and the optional area and icon become domain values.
 */
package app.briritia

import apkedit.ApkEditState
import app.core.BaseMapper
import game.hero.data.entity.PubAreaParam
import game.hero.data.network.entity.manage.apk.RespManageApkInfoWithManager
import ossimage.CommunityStatsMapper

object ManageApkMapper : BaseMapper<RespManageApkInfoWithManager, ApkEditState.ApkInfo>() {
    /**
     * A status of -1 means hidden and a recommendStatus of 1 means recommended; any other value
     * maps to false. A null areaParam or icon stays null instead of being converted.
     */
    override fun RespManageApkInfoWithManager.map(): ApkEditState.ApkInfo = ApkEditState.ApkInfo(
        id,
        name,
        packageName,
        versionName,
        status == -1,
        recommendStatus == 1,
        isTop,
        isOfficial,
        description,
        category,
        tags,
        hasAd,
        areaParam?.let { PubAreaParam.fromParam(it) },
        remark,
        updateLog,
        language,
        icon?.let { CommunityStatsMapper.convert(it) }
    )
}

/*
 * Builds the manager save request from edited apk params, turning booleans back into the numeric
 * codes that ManageApkMapper reads.
 */
package app.briritia

import apkedit.ManageApkParam
import app.core.BaseMapper
import app.mapper2.ImageUrlParamMapper
import game.hero.data.network.entity.manage.apk.ReqManageApkWithManagerParam

object ManagerApkRequestMapper : BaseMapper<ManageApkParam.ApkSaveParams, ReqManageApkWithManagerParam>() {
    /**
     * A hidden apk is sent as -1, otherwise 0. Recommend, top and official each become 1 or 0. A
     * null pubArea or icon is sent as null.
     */
    override fun ManageApkParam.ApkSaveParams.map(): ReqManageApkWithManagerParam = ReqManageApkWithManagerParam(
        id,
        name,
        if (isHidden) -1 else 0,
        if (isRecommend) 1 else 0,
        if (isTop) 1 else 0,
        if (isOfficial) 1 else 0,
        description,
        category,
        tags,
        hasAd,
        remark,
        updateLog,
        pubArea?.param,
        language,
        icon?.let { ImageUrlParamMapper.convert(it) }
    )
}

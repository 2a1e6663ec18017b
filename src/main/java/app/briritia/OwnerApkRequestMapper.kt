/*
 * Builds the owner edit request from OwnerParams. The id and content pass through unchanged, and
 * every image is converted by ImageUrlParamMapper.
 */
package app.briritia

import apkedit.ManageApkParam
import app.core.BaseMapper
import app.mapper2.ImageUrlParamMapper
import game.hero.data.network.entity.manage.apk.ReqManageApkWithOwnerParam

object OwnerApkRequestMapper : BaseMapper<ManageApkParam.OwnerParams, ReqManageApkWithOwnerParam>() {
    override fun ManageApkParam.OwnerParams.map(): ReqManageApkWithOwnerParam {
        return ReqManageApkWithOwnerParam(
            id,
            content,
            ImageUrlParamMapper.convertAll(images)
        )
    }
}

/*
 * Builds a manage-info update request from a ManageApkParam and sends it through the repository's
 * apkApi, choosing the request body type by the param's variant.
 */
package game.hero.data.repository

import game.hero.data.network.entity.manage.apk.ReqManageApkWithManagerParam
import game.hero.data.network.entity.manage.apk.ReqManageApkWithOwnerParam
import game.hero.data.repository.mapper.manager.ManagerApkParamMapper
import game.hero.data.repository.mapper.manager.ManagerOwnerParamMapper
import manage.ManageApkParam
import response.ApiResponse

// 管理者 / 所有者の別にリクエストへ変換し、管理情報を更新する。
internal suspend fun ApkRepositoryImpl.updateManageInfoSuspend(manageParam: ManageApkParam): ApiResponse {
    // The when is used as an expression, so the API result of whichever branch runs is returned
    // directly as the ApiResponse.
    return when (manageParam) {
        is ManageApkParam.Manager -> {
            val body: ReqManageApkWithManagerParam = ManagerApkParamMapper.instance.convert(manageParam)
            // Because body is typed ReqManageApkWithManagerParam, this call resolves to the
            // updateBririTiaInfo signature for that type.
            apkApi.updateBririTiaInfo(body)
        }
        is ManageApkParam.Owner -> {
            val body: ReqManageApkWithOwnerParam = ManagerOwnerParamMapper.instance.convert(manageParam)
            // Here body is typed ReqManageApkWithOwnerParam, so the same-named call resolves
            // against the owner request type.
            apkApi.updateBririTiaInfo(body)
        }
    }
}

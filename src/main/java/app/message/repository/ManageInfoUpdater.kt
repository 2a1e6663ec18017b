/*
 * Sends an app management update through the repository's API service, choosing the endpoint by
 * parameter kind: save parameters are mapped to a manager request, and owner parameters are mapped
 * to an owner request.
 */
package app.message.repository

import briritia.ManageApkParam
import app.briritia.ManagerApkRequestMapper
import app.briritia.OwnerApkRequestMapper
import app.result.EmptyMarker

private suspend fun updateManageInfo(
    param: ManageApkParam,
    repository: ApkRepositoryImpl,
): EmptyMarker {
    return when (param) {
        is ManageApkParam.ApkSaveParams -> {
            ApkRepositoryImpl.getApiServiceOf(repository).updateManagerApk(ManagerApkRequestMapper.map(param))
        }

        is ManageApkParam.OwnerParams -> {
            ApkRepositoryImpl.getApiServiceOf(repository).updateOwnerApk(OwnerApkRequestMapper.map(param))
        }
    }
}

/*
 * Copies a store-apk response field by field into a StoreApkInfo, with no value changed or checked
 * along the way.
 */
package app.core

import game.hero.data.network.entity.resp.RespStoreApkInfo
import store.StoreApkInfo

object StoreApkInfoMapper {

    fun toStoreApk(form: RespStoreApkInfo): StoreApkInfo {
        return StoreApkInfo(
            softId = form.softId,
            versionCode = form.versionCode,
            userId = form.userId,
            uniqueNo = form.uniqueNo,
            userIcon = form.userIcon,
            userName = form.userName,
            apkId = form.apkId
        )
    }
}

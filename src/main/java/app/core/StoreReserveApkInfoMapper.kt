/*
 * Maps a reserve-apk response into StoreReserveApkInfo, copying each field directly except
 * supportUpdate.
 */
package app.core

import game.hero.data.network.entity.resp.RespStoreReserveApkInfo
import store.StoreReserveApkInfo

object StoreReserveApkInfoMapper {
    fun toReserveApk(from: RespStoreReserveApkInfo): StoreReserveApkInfo {
        // supportUpdate is true only for the code 1, so 0, 2 or any other value gives false.
        return StoreReserveApkInfo(
            softName = from.softName,
            softId = from.softId,
            icon = from.icon,
            pkgName = from.pkgName,
            supportUpdate =  from.supportUpdate==1,
            stockId = from.stockId,
            apkId = from.apkId
        )
    }
}

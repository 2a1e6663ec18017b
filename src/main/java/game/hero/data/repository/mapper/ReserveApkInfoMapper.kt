package game.hero.data.repository.mapper

import game.hero.data.network.entity.resp.RespStoreReserveApkInfo
import game.hero.data.repository.store.StoreReserveApkInfo

/**
 * Reserve ranking answer to StoreReserveApkInfo; a missing is_subscribe counts as not reserved.
 */
object ReserveApkInfoMapper {
    fun from(resp: RespStoreReserveApkInfo): StoreReserveApkInfo = StoreReserveApkInfo(
        id = resp.id,
        icon = resp.icon.orEmpty(),
        label = resp.name,
        version = resp.versionName.orEmpty(),
        developer = resp.developer.orEmpty(),
        isReserved = resp.isSubscribe == true,
    )
}

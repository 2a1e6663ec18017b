package game.hero.data.repository.mapper

import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.network.entity.resp.RespStoreApkInfo
import game.hero.data.repository.store.StoreApkInfo

/**
 * Store app answer to StoreApkInfo. A tag's name is both its key and value; an app without a
 * cover gets none.
 */
object ApkInfoMapper {
    fun from(resp: RespStoreApkInfo): StoreApkInfo = StoreApkInfo(
        id = resp.id,
        icon = resp.icon.orEmpty(),
        label = resp.name,
        version = resp.versionName.orEmpty(),
        developer = resp.developer.orEmpty(),
        cover = resp.cover?.let { OssImageInfo(path = it, width = resp.coverWidth ?: 0, height = resp.coverHeight ?: 0) },
        tags = resp.tags.orEmpty().map { KeyValue(it, it) },
    )
}

/*
 * Turns a recommend group answer into a RecommendItem for the store's list.
 */
package game.hero.data.repository.mapper.store

import game.hero.data.network.entity.resp.RespStoreCategoryInfo
import game.hero.data.repository.mapper.ApkInfoMapper
import game.hero.data.repository.store.RecommendItem

/**
 * Recommend group answer to RecommendItem, its apps through ApkInfoMapper.
 */
object CategoryInfoMapper {
    /**
     * A null list gives a group with no apps; each app goes through ApkInfoMapper.from in the
     * order received.
     */
    fun convert(resp: RespStoreCategoryInfo): RecommendItem = RecommendItem(
        categoryId = resp.categoryId,
        title = resp.title,
        apks = resp.list.orEmpty().map(ApkInfoMapper::from),
    )
}

package game.hero.data.repository.store

import common.diff.DiffItem
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.media.OssImageInfo

/**
 * An app of the store lists (recommend, ranking, recommend-more, search).
 */
data class StoreApkInfo(
    val id: String,
    val icon: String,
    val label: String,
    val version: String,
    val developer: String,
    val cover: OssImageInfo?,
    val tags: List<KeyValue>,
) : DiffItem {
    override val uniqueId: String get() = id
}

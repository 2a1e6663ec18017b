package pc

import game.hero.data.entity.common.KeyValue

/**
 * 类型筛选Item
 */
data class ApkTypeFilterItem(
    val isMultiple: Boolean,
    val key: String,
    val title: String,
    val list: List<KeyValue>
)

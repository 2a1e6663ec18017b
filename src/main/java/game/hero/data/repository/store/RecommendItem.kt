package game.hero.data.repository.store

import common.diff.DiffItem
/**
 * One recommend group of the store: a category with its first apps.
 */
data class RecommendItem(
    val categoryId: String,
    val title: String,
    val apks: List<StoreApkInfo>,
) : DiffItem {
    override val uniqueId: String get() = categoryId
}

package game.hero.data.repository.store

import common.diff.DiffItem
/**
 * An app of the store's reserve ranking, with whether the user has reserved it.
 */
data class StoreReserveApkInfo(
    val id: String,
    val icon: String,
    val label: String,
    val version: String,
    val developer: String,
    val isReserved: Boolean,
) : DiffItem {
    override val uniqueId: String get() = id
}

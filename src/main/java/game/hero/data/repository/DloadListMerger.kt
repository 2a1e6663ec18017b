/*
 * Concatenates both lists and sorts them by descending sortKey. Duplicates stay, and items with
 * equal keys keep their input order because sortedWith is stable.
 */
package game.hero.data.repository

import dload.DloadItem

internal class DloadListMerger() : suspend (List<DloadItem>, List<DloadItem>) -> List<DloadItem> {
    override suspend fun invoke(first: List<DloadItem>, second: List<DloadItem>): List<DloadItem> {
        return (first + second).sortedWith(DloadDescComparator())
    }
}

/*
 * Orders DloadItem values with the larger sortKey first by negating both keys; keys 5 and 2 become
 * -5 and -2, so 5 sorts first.
 */
package game.hero.data.repository

import dload.DloadItem

class DloadDescComparator() : Comparator<DloadItem> {
    override fun compare(taskA: DloadItem, taskB: DloadItem): Int {
        // Descending by sort key
        return compareValues(
            -1 * taskA.sortKey,
            -1 * taskB.sortKey
        )
    }
}

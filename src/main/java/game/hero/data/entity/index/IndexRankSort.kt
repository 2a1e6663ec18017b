package game.hero.data.entity.index

/**
 * The orders of the index's rank list; value is what the list call sends as its sort.
 */
enum class IndexRankSort(val value: Int) {
    Week(1), Total(2), Hot(3), Newest(4), DloadTime(5), UpdateTime(6), StockTime(7), PubTime(8)
}

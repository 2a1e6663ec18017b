package game.hero.data.repository.store

/**
 * Which store ranking to load: Store is the download ranking, Other the income ranking.
 */
enum class RankingParam(private val value: String) {
    Store("download"),
    Other("income");

    /** The key the ranking call sends. */
    fun rankingValue(): String = value
}

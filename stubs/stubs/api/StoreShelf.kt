package stubs.api

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stand-in for the app store's shelf behind the /v2/store/... calls (not the real service): the
 * store apps of each area, with their category, downloads, income and reservations. It starts
 * empty; add() puts apps on it, and the calls list, rank, group and search what it holds.
 */
class StoreShelf {
    data class Entry(
        val id: String,
        val area: String,
        val category: String,
        val name: String,
        val version: String,
        val developer: String,
        val downloads: Long,
        val income: Long,
        /** An app not yet released can only be reserved. */
        val released: Boolean,
        val tags: List<String>,
    ) {
        val reservedBy: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    private val ids = AtomicInteger(1000)
    val entries = ConcurrentHashMap<String, Entry>()

    fun add(area: String, category: String, name: String, downloads: Long = 0, income: Long = 0,
            released: Boolean = true, developer: String = "dev", version: String = "1.0", tags: List<String> = emptyList()): Entry =
        Entry("s" + ids.incrementAndGet(), area, category, name, version, developer, downloads, income, released, tags)
            .also { entries[it.id] = it }

    private fun released(area: String) = entries.values.filter { it.area == area && it.released }

    /** The area's categories by name, each with its apps by downloads, most first. */
    fun recommend(area: String): List<Pair<String, List<Entry>>> =
        released(area).groupBy { it.category }.toSortedMap().map { (cat, list) -> cat to list.sortedByDescending { it.downloads } }

    /** A category's apps, by downloads; categoryId is "area:category". */
    fun category(categoryId: String): List<Entry> {
        val area = categoryId.substringBefore(':')
        val cat = categoryId.substringAfter(':')
        return released(area).filter { it.category == cat }.sortedByDescending { it.downloads }
    }

    /** The area's ranking: key "income" ranks by income, any other key by downloads. */
    fun rank(area: String, key: String): List<Entry> =
        released(area).sortedWith(compareByDescending<Entry> { if (key == "income") it.income else it.downloads }.thenBy { it.id })

    /** The area's apps not yet released, most reserved first. */
    fun reserveRank(area: String): List<Entry> =
        entries.values.filter { it.area == area && !it.released }.sortedWith(compareByDescending<Entry> { it.reservedBy.size }.thenBy { it.id })

    /** The area's apps whose name holds the words, ignoring case. */
    fun search(area: String, words: String): List<Entry> =
        released(area).filter { words.isNotBlank() && it.name.contains(words.trim(), ignoreCase = true) }.sortedBy { it.id }
}

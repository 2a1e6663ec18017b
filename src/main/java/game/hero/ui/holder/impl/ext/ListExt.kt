package game.hero.ui.holder.impl.ext

import kotlin.streams.toList

// Keeps the items whose property contains the filter's characters in the same order.
fun <T> List<T>.filterInput(filter: String?, propertyBlock: T.() -> String?): List<T> {
    return if (filter.isNullOrBlank()) this else {
        // Joins the trimmed characters, each taken literally, with ".*", so "ab" matches "xaxb".
        val pattern = filter.trim().chars().toList().joinToString(".*", ".*", ".*") { Regex.escape(it.toChar().toString()) }
        val toRegex = pattern.toRegex()
        this.filter { propertyBlock(it)?.let { toRegex.matches(it) } == true }
    }
}

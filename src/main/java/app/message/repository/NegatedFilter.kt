/*
 * Ignores the marker it receives and always returns the inverse of its fixed flag.
 */
package app.message.repository

import app.result.EmptyMarker

class NegatedFilter(private val flag: Boolean) : (EmptyMarker) -> Boolean {
    override fun invoke(marker: EmptyMarker): Boolean = !flag
}

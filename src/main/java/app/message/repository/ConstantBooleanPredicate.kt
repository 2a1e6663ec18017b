/*
 * Predicate over EmptyMarker that ignores its argument and returns the fixed value given at
 * construction.
 */
package app.message.repository

import app.result.EmptyMarker

private class ConstantBooleanPredicate(private val value: Boolean) : (EmptyMarker) -> Boolean {

    override fun invoke(it: EmptyMarker): Boolean {
        return value
    }

}

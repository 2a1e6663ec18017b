/*
 * Ignores its EmptyMarker argument and always returns the Boolean fixed at construction.
 */
package app.message.repository

import app.result.EmptyMarker

internal class ConstantBooleanLambda(private val v: Boolean) : (EmptyMarker) -> Boolean {
    override fun invoke(it: EmptyMarker): Boolean = v
}

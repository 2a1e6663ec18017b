/*
 * Ignores its EmptyMarker and always returns the string given at construction.
 */
package app.message.repository

import app.result.EmptyMarker

internal class ConstantResult(
    private val value: String
) : (EmptyMarker) -> String {
    override fun invoke(marker: EmptyMarker): String = value
}

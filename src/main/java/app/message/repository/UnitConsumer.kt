/*
 * Function that accepts Unit and does nothing, shared as a single object.
 */
package app.message.repository

internal object UnitConsumer : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
    }
}

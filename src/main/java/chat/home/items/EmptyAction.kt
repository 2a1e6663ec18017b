/*
 * Singleton no-op callback for places that need a () -> Unit with nothing to do.
 */
package chat.home.items

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}

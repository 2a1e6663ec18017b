/*
 * Supplies a new, empty mutable list of strings on each call.
 */
package game.hero.ui.holder.impl.create.album

internal object EmptyStringListFactory : () -> MutableList<String> {
    override fun invoke() = mutableListOf<String>()
}

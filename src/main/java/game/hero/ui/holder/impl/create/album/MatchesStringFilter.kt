/*
 * Predicate matching strings equal to the given id, used to drop selected ids.
 */
package game.hero.ui.holder.impl.create.album

internal class MatchesStringFilter(
    private val id: String
) : (String) -> Boolean {
    override fun invoke(value: String) = value == id
}

/*
 * A string callback that ignores its argument and does nothing at all.
 */
package game.hero.ui.element.traditional.usecase

internal object NoOpStringAction : (String) -> Unit {
    override fun invoke(it: String) {}
}

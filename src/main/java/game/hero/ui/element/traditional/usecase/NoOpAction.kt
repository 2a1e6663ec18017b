/*
 * A zero-argument action that does nothing, for callbacks needing no reaction.
 */
package game.hero.ui.element.traditional.usecase

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}

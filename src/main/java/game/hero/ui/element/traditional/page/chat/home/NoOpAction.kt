/*
 * Action that does nothing when invoked, for places where a callback is required.
 */
package game.hero.ui.element.traditional.page.chat.home

private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}

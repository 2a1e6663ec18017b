/*
 * A zero-argument callback that deliberately does nothing when invoked.
 */
package game.hero.ui.element.traditional.page.detail.posts

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}

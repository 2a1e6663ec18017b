/*
 * Callable that passes RichStyle.UnderLine to the onStyle callback when invoked.
 */
package createcourse

import game.hero.data.entity.common.rich.RichStyle

private class UnderlineStyleAction(private val onStyle: (RichStyle) -> Unit) : () -> Unit {
    override fun invoke() {
        onStyle(RichStyle.UnderLine)
    }
}

/*
 * Callable that passes RichStyle.Bold to the onStyle callback when invoked.
 */
package createcourse

import game.hero.data.entity.common.rich.RichStyle

private class BoldStyleAction(private val onStyle: (RichStyle) -> Unit) : () -> Unit {
    override fun invoke() {
        onStyle(RichStyle.Bold)
    }
}

/*
 * Callable that passes RichStyle.Italic to the onStyle callback when invoked.
 */
package createcourse

import game.hero.data.entity.common.rich.RichStyle

private class ItalicStyleAction(private val onStyle: (RichStyle) -> Unit) : () -> Unit {
    override fun invoke() {
        onStyle(RichStyle.Italic)
    }
}

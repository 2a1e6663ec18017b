/*
 * Callable that passes RichStyle.DeleteLine to the onStyle callback when invoked.
 */
package createcourse

import game.hero.data.entity.common.rich.RichStyle

private class DeleteLineStyleAction(private val onStyle: (RichStyle) -> Unit) : () -> Unit {
    override fun invoke() {
        onStyle(RichStyle.DeleteLine)
    }
}

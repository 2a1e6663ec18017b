/*
 * Callback holding a TextEntryModel. When invoked, it reads the entry's text at that moment and
 * passes it to l_2.a.
 */
package game.hero.ui.element.traditional.page.chat.home

import com.blankj.utilcode.util.l_2
import game.hero.ui.element.traditional.page.chat.home.rv.TextEntryModel

private class RvLastItemAction(
    private val item: TextEntryModel
) : () -> Unit {
    override fun invoke() {
        l_2.a(item.text())
    }
}

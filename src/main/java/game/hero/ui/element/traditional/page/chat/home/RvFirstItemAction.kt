/*
 * Callback holding a TextItemModel. When invoked, it reads the item's text at that moment and
 * passes it to l_2.a.
 */
package game.hero.ui.element.traditional.page.chat.home

import com.blankj.utilcode.util.l_2
import game.hero.ui.element.traditional.page.chat.home.rv.TextItemModel

private class RvFirstItemAction(
    private val item: TextItemModel
) : () -> Unit {
    override fun invoke() {
        l_2.a(item.text())
    }
}

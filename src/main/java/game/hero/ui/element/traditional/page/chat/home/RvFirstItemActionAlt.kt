/*
 * Same behaviour as RvFirstItemAction: the TextItemModel's text is read when invoked, not when
 * built, and passed to l_2.a.
 */
package game.hero.ui.element.traditional.page.chat.home

import com.blankj.utilcode.util.l_2
import game.hero.ui.element.traditional.page.chat.home.rv.TextItemModel

private class RvFirstItemActionAlt(
    private val item: TextItemModel
) : () -> Unit {
    override fun invoke() {
        l_2.a(item.text())
    }
}

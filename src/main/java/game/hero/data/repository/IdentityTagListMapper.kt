/*
 * Identity mapping for lists of tag pairs: the very same list instance is returned, not a copy.
 */
package game.hero.data.repository

import common.ValuePair
import tag.AppTag

// 受け取ったタグ一覧をそのまま返す。
internal object IdentityTagListMapper : (List<ValuePair<AppTag, Boolean>>) -> List<ValuePair<AppTag, Boolean>> {
    override fun invoke(tags: List<ValuePair<AppTag, Boolean>>): List<ValuePair<AppTag, Boolean>> = tags
}

/*
 * Formats a KeyValue as a tag by prefixing its value with a hash sign, so value news gives #news.
 */
package game.hero.ui.element.traditional.page.detail.posts

import game.hero.data.entity.common.KeyValue

internal object TagFormatter : Function1<KeyValue, CharSequence> {
    override fun invoke(it: KeyValue): CharSequence {
        return "#${it.value}"
    }

}

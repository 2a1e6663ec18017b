/*
 * Maps a KeyValue tag to the text shown for it, which is its value field.
 */
package game.hero.ui.element.traditional.page.create.comment

import game.hero.data.entity.common.KeyValue

internal object KeyValueNameLambda : Function1<KeyValue,CharSequence> {
    override fun invoke(tag: KeyValue): CharSequence {
        return tag.value
    }
}

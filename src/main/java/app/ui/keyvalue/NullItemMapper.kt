/*
 * Maps every item to null, whatever it holds, with the result typed Nothing?.
 */
package app.ui.keyvalue

import game.hero.data.entity.common.KeyValue

object NullItemMapper : Function1<KeyValue, Nothing?> {
    override fun invoke(item: KeyValue): Nothing? = null
}

/*
 * Turns a list index into the transform's result for the item at that index; an index outside
 * items throws.
 */
package app.ui.keyvalue

import game.hero.data.entity.common.KeyValue

internal class IndexedItemInvoker(
    private val transform: Function1<KeyValue, Any?>,
    private val items: List<KeyValue>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = transform(items[index])
}

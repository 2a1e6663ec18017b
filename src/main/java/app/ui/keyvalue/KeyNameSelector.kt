/*
 * Returns an item's key, so passing it to IndexedItemInvoker maps indexes to keys.
 */
package app.ui.keyvalue

import game.hero.data.entity.common.KeyValue

object KeyNameSelector : Function1<KeyValue, Any?> {
    override fun invoke(keyValue: KeyValue): Any? {
        return keyValue.key
    }
}

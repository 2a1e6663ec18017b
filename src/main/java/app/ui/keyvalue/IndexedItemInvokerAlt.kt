/*
 * Does the same index-to-transform lookup as IndexedItemInvoker, but is public; each call reads
 * items[p], so p must lie inside items.
 */
package app.ui.keyvalue

import game.hero.data.entity.common.KeyValue

class IndexedItemInvokerAlt(
        private val transform: Function1<KeyValue, Any?>,
        private val items: List<KeyValue>,
    ) : Function1<Int, Any?> {
        override fun invoke(p: Int): Any? {
            return transform(items[p])
        }
    }

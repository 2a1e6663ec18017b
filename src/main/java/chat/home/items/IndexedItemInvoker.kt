/*
 * Adapter that looks up the item at an index and passes the index and item to block, returning its
 * result.
 */
package chat.home.items

class IndexedItemInvoker(
    private val block: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return block(index, items[index])
    }
}

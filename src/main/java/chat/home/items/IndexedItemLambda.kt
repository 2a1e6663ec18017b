/*
 * Maps an index to block(items[index]) for index-based lazy list callbacks.
 */
package chat.home.items

class IndexedItemLambda(
    private val block: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = block(items[index])

}

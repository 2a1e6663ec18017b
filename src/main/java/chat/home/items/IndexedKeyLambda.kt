/*
 * Maps an index to block(items[index]) to give lazy items keys.
 */
package chat.home.items

class IndexedKeyLambda(
    private val block: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = block(items[index])

}

/*
 * Returns null for any index that lies within items; the read enforces only the bounds.
 */
package chat.home.items

class NullItemContentLambda(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

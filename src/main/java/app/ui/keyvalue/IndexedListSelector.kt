package app.ui.keyvalue

/**
 * Each call returns transform(items[index]); an index outside the list throws.
 */
class IndexedListSelector(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}

package chat.home.items

/**
 * Maps an index to mapper applied to items[index]; an out-of-range index throws.
 */
class IndexedItemMapper<T>(private val mapper: (T) -> Any, private val items: List<T>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = mapper(items[index])
}

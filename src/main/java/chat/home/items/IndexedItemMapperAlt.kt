package chat.home.items

/**
 * Looks up items[index] and applies mapper, whose result may be null.
 */
class IndexedItemMapperAlt<T>(private val mapper: (T) -> Any?, private val items: List<T>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = mapper(items[index])
}

package chat.home.items

/**
 * Ignores whatever item it is given and always returns null.
 */
object NullKeyProvider : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}

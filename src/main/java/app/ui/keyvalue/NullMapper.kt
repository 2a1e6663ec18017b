package app.ui.keyvalue

/**
 * Ignores its argument and returns null for every input, typed as Nothing?.
 */
object NullMapper : (Any?) -> Nothing? {
    override fun invoke(key: Any?): Nothing? {
        return null
    }
}

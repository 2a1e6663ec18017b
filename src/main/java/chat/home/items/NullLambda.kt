package chat.home.items

// Default content type: every item gets a null content type.
object NullLambda : (Any?) -> Nothing? {
    /**
     * One null content type for all, so every item shares composition reuse.
     */
    override fun invoke(p1: Any?): Nothing? = null
}

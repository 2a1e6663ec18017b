package share

/**
 * A shareable text; payload is the short url the server made for the item.
 */
class ShareInfoConfig(val payload: String) {
    fun content(): String = payload
}

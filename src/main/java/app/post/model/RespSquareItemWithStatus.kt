package app.post.model

/**
 * Pairs a square feed item with an integer status.
 */
data class RespSquareItemWithStatus(
    val item: SquarePostItem,
    val status: Int
)

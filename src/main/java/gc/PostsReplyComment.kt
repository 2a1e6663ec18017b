package gc

/** One of the replies shown under a top reply. */
data class PostsReplyComment(
    val commentId: String,
    val userId: String,
    val nickname: String,
    val avatar: String,
    val replyUserId: String,
    val replyNickname: String,
    val content: String,
    val isMaster: Boolean,
    val likeCount: Int,
    val region: String,
)

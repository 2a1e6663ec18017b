package replyaction

/** A reviewer's verdicts on a reply, offered in its more dialog. */
interface ReplyActionListener {
    fun approveReply(replyId: String)
    fun rejectReply(replyId: String)
    fun pendingReply(replyId: String)
}

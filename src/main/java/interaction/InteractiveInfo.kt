/*
 * Holds one interaction entry: the acting user, the post and jump target, a send time, a removed
 * flag, optional app fields, and an InteractiveType giving the kind with its text. As a DiffItem
 * its uniqueId is uniqueNo alone.
 */
package interaction

import common.diff.DiffItem

/** One interaction of the message log (a comment, reply, mention or text on a post). */
data class InteractiveInfo(
    val postId: String,
    val userId: String,
    val nickname: String,
    val uniqueNo: String,
    val emojiContent: String?,
    val sendTime: Long,
    val userIcon: String,
    val postIdForJump: String,
    val removed: Boolean,
    val type: InteractiveType,
    val apkIcon: String?,
    val apkName: String?,
    val apkId: String?,
) : DiffItem {
    override val uniqueId: String get() = uniqueNo
}

/**
 * Each kind carries its own text, so a when over this type must handle all five.
 */
sealed class InteractiveType {
    data class Comment(val text: String) : InteractiveType()
    data class Reply(val text: String) : InteractiveType()
    data class ReplyToReply(val text: String) : InteractiveType()
    data class Mention(val text: String) : InteractiveType()
    data class Text(val text: String) : InteractiveType()
}

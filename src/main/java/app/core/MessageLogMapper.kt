/*
 * Converts a message-log response into an InteractiveInfo, or returns null when the type code is
 * not recognised or the text it needs is blank. The type code chooses both the InteractiveType
 * variant and the text field that fills it.
 */
package app.core

import game.hero.data.network.entity.resp.message.RespMessageLog
import interaction.InteractiveInfo
import interaction.InteractiveType

object MessageLogMapper {

    fun convert(from: RespMessageLog): InteractiveInfo? {
        val title = from.title
        val emojiContent = from.emojiContent
        // 确定交互类型
        val interactiveType: InteractiveType? = when {
            // Codes 1, 2, 3 and 5 take their text from title, while code 4 reads emojiContent. For
            // example, type 4 with a blank emojiContent gives null even when title is set.
            from.type == 1 && title != null && title.isNotBlank() -> InteractiveType.Comment(title)
            from.type == 2 && title != null && title.isNotBlank() -> InteractiveType.Reply(title)
            from.type == 3 && title != null && title.isNotBlank() -> InteractiveType.ReplyToReply(title)
            from.type == 4 && emojiContent != null && emojiContent.isNotBlank() -> InteractiveType.Mention(emojiContent)
            from.type == 5 && title != null && title.isNotBlank() -> InteractiveType.Text(title)
            else -> null
        }

        // 构建结果对象
        return interactiveType?.let {
            InteractiveInfo(
                postId = from.postId,
                userId = from.userId,
                nickname = from.nickname,
                uniqueNo = from.uniqueNo,
                emojiContent = emojiContent,
                sendTime = from.sendTime,
                userIcon = from.userIcon,
                postIdForJump = from.postIdForJump,
                removed = from.removed,
                type = it,
                apkIcon = from.apkIcon,
                apkName = from.apkName,
                apkId = from.apkId,
            )
        }
    }
}

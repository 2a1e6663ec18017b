package game.hero.ui.holder.impl.chat.home

import game.hero.data.entity.media.OssImageInfo
import game.hero.lib.im.entity.ImAlbumInfo
import game.hero.lib.im.entity.ImApkShareInfo
import game.hero.lib.im.entity.ImLocalApkInfo
import game.hero.lib.im.entity.ImPostsInfo

/** One row of the chat screen, made from an IM message or a local placeholder of one being sent. */
sealed class ChatMessage {
    abstract val clientMsgId: String
    abstract val serverMsgId: String
    abstract val sequence: Long
    abstract val messageTime: Long
    abstract val nick: String
    open val isSelf: Boolean = false
    open val userId: String = ""
    open val showNick: Boolean = false
    open val avatarUrl: String = ""

    data class TextMessage(
        override val clientMsgId: String, override val serverMsgId: String, override val sequence: Long,
        override val messageTime: Long, override val isSelf: Boolean, override val userId: String,
        override val nick: String, override val showNick: Boolean, override val avatarUrl: String,
        val text: String,
    ) : ChatMessage()

    data class RemoteImageMessage(
        override val clientMsgId: String, override val serverMsgId: String, override val sequence: Long,
        override val messageTime: Long, override val isSelf: Boolean, override val userId: String,
        override val nick: String, override val showNick: Boolean, override val avatarUrl: String,
        val imageInfo: OssImageInfo,
    ) : ChatMessage()

    data class RemoteEmoticonMessage(
        override val clientMsgId: String, override val serverMsgId: String, override val sequence: Long,
        override val messageTime: Long, override val isSelf: Boolean, override val userId: String,
        override val nick: String, override val showNick: Boolean, override val avatarUrl: String,
        val width: Int, val height: Int, val path: String,
    ) : ChatMessage()

    data class LocalApkMessage(
        override val clientMsgId: String, override val serverMsgId: String, override val sequence: Long,
        override val messageTime: Long, override val isSelf: Boolean, override val userId: String,
        override val nick: String, override val showNick: Boolean, override val avatarUrl: String,
        val apkInfo: ImLocalApkInfo,
    ) : ChatMessage()

    data class ApkShareMessage(
        override val clientMsgId: String, override val serverMsgId: String, override val sequence: Long,
        override val messageTime: Long, override val isSelf: Boolean, override val userId: String,
        override val nick: String, override val showNick: Boolean, override val avatarUrl: String,
        val apkInfo: ImApkShareInfo,
    ) : ChatMessage()

    data class PostsShareMessage(
        override val clientMsgId: String, override val serverMsgId: String, override val sequence: Long,
        override val messageTime: Long, override val isSelf: Boolean, override val userId: String,
        override val nick: String, override val showNick: Boolean, override val avatarUrl: String,
        val postsInfo: ImPostsInfo,
    ) : ChatMessage()

    data class AlbumShareMessage(
        override val clientMsgId: String, override val serverMsgId: String, override val sequence: Long,
        override val messageTime: Long, override val isSelf: Boolean, override val userId: String,
        override val nick: String, override val showNick: Boolean, override val avatarUrl: String,
        val album: ImAlbumInfo,
    ) : ChatMessage()

    data class StockFailMessage(
        override val clientMsgId: String, override val serverMsgId: String, override val sequence: Long,
        override val messageTime: Long, override val isSelf: Boolean, override val userId: String,
        override val nick: String, override val showNick: Boolean, override val avatarUrl: String,
        val title: String, val content: String,
    ) : ChatMessage()

    data class RevokeMessage(
        override val clientMsgId: String, override val serverMsgId: String, override val sequence: Long,
        override val messageTime: Long, override val nick: String,
    ) : ChatMessage()
}

package chat.home.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.models.apk.HolderDependencies
import game.hero.lib.im.entity.ImImageInfo
import game.hero.lib.im.entity.ImPostsGroupInfo
import game.hero.lib.im.entity.ImPostsInfo
import game.hero.lib.im.entity.ImSimpleApkInfo
import game.hero.lib.im.entity.ImSimpleUser
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.chat.home.ChatHomeArgs
import game.hero.ui.holder.impl.chat.home.ChatHomeVM
import game.hero.ui.holder.impl.chat.home.ChatMessage
import image.Avatar
import java.util.UUID
import theme.AppColorsHolder

object ChatHomeItemComposables {
    val itemContent: (@Composable LazyItemScope.() -> Unit) = {
        ApkUloadItemPreview()
    }

    /**
     * Preview list covering each message layout: plain text, long and short nicknames, titles with
     * and without an image, a video image, apk cards and group cards with short and long names.
     */
    val previewList: @Composable (() -> Unit) = @Composable {

        val appColors = AppColorsHolder.localAppColors().current
        // Group args with all-empty fields, used only to build the preview view model.
        val holderArgs = ChatHomeArgs.Group("", "", "", "")
        val vm = ChatHomeVM(
            holderArgs,
            HolderDependencies()
        )

        // 创建消息列表
        val messageList = listOf(
            createTextMessage(
                isSelf = false,
                showNick = true,
                content = "文本",
                nick = "nick"
            ),
            createPreviewPost(
                title = null,
                nick = "昵称昵称昵称昵称昵称昵称昵称昵称昵称昵称昵称",
                noImage = true
            ),
            createPreviewPost(
                title = "title",
                noImage = false
            ),
            createPreviewPost(
                title = "titletitletitletitletitletitletitletitletitletitletitle",
                noImage = false,
            ),
            createPreviewPost(
                title = "titletitletitletitletitletitletitletitletitletitletitle",
                noImage = false,
                isVideoImage = true
            ),
            createPreviewPost(
                content = "内容内容内容内容",
                apkInfo = ImSimpleApkInfo(
                    "",
                    "超级好玩的游戏",
                    ""
                )
            ),
            createPreviewPost(
                content = "内容内容内容内容",
                apkInfo = ImSimpleApkInfo(
                    "",
                    "超级好玩的游戏超级好玩的游戏超级好玩的游戏超级好玩的游戏",
                    ""
                )
            ),
            createPreviewPost(
                content = "内容内容内容内容",
                groupInfo = ImPostsGroupInfo(
                    "",
                    "",
                    "超级大群"
                )
            ),
            createPreviewPost(
                content = "内容内容内容内容",
                groupInfo = ImPostsGroupInfo(
                    "",
                    "",
                    "超级大群超级大群超级大群超级大群超级大群超级大群"
                )
            )
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(appColors.background())
        ) {
            // The index is unused and no key is given, so items are identified by position in the
            // list.
            itemsIndexed(messageList) { _, message ->
                showHolderItem(vm, { _: ChatHomeActivity.Intent -> }, message)
            }
        }
    }

    val emptyLambda3: @Composable () -> Unit = {}
    /**
     * Points Avatar at the error emoticon bundled under the app assets.
     */
    val errorIcon: @Composable (() -> Unit) = {
        Avatar("file:///android_asset/emoticons/error.webp")
    }
    val emptyLambda5: @Composable () -> Unit = {}
    val emptyLambda6: @Composable () -> Unit = {}

    val popupMenuActions: @Composable (() -> Unit) = @Composable {
        // Two menu entries, copy and revoke, each with an empty action.
        itemList(
            listOf(
                PopupAction(
                    R.string.string_chat_home_copy,
                    R.drawable.ic_chat_home_popup_copy
                ) {},
                PopupAction(
                    R.string.string_chat_home_revoke_enable,
                    R.drawable.ic_chat_home_popup_revoke
                ) {}
            )
        )
    }

    /**
     * With no arguments this gives a post with long content and no title, image, apk or group.
     */
    private fun createPreviewPost(
        title: String? = null,
        content: String = "内容内容内容内容内容内容内容内容内容内容",
        nick: String = "昵称",
        noImage: Boolean = true,
        isVideoImage: Boolean = false,
        apkInfo: ImSimpleApkInfo? = null,
        groupInfo: ImPostsGroupInfo? = null
    ): ChatMessage.PostsShareMessage {
        // New random ids on every call keep each preview message distinct from the others.
        val clientMsgId = UUID.randomUUID().toString()
        val serverMsgId = UUID.randomUUID().toString()

        // 创建作者信息
        val author = ImSimpleUser("", "", nick)

        // 创建图片信息（如果需要）
        val imageInfo = if (!noImage) {
            // A single placeholder image with zero size; when noImage is true the post carries no
            // image.
            ImImageInfo(
                url = "",
                previewUrl = "",
                width = 0,
                height = 0,
                count = 1
            )
        } else null

        // 创建帖子信息
        val postsInfo = ImPostsInfo(
            id = "",
            author = author,
            title = title,
            content = content,
            image = imageInfo,
            isVideoImage = isVideoImage,
            apkInfo = apkInfo,
            groupInfo = groupInfo
        )

        // 创建帖子分享消息
        return ChatMessage.PostsShareMessage(
            clientMsgId = clientMsgId,
            serverMsgId = serverMsgId,
            sendingTime = 0L,
            sendTime = 0L,
            isSelf = false,
            headUrl = "",
            nickName = "昵称",
            showNick = true,
            sendStatus = "",
            postsInfo = postsInfo
        )
    }

    private fun createTextMessage(
        isSelf: Boolean,
        showNick: Boolean,
        content: String,
        nick: String
    ): ChatMessage.TextMessage {
        // Both ids are random and independent, so client and server ids never match.
        val clientMsgId = UUID.randomUUID().toString()
        val serverMsgId = UUID.randomUUID().toString()

        return ChatMessage.TextMessage(
            clientMsgId = clientMsgId,
            serverMsgId = serverMsgId,
            sendingTime = 0L,
            sendTime = 0L,
            isSelf = isSelf,
            headUrl = "",
            nickName = nick,
            showNick = showNick,
            sendStatus = "",
            content = content
        )
    }
}

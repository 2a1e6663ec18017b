/*
 * Draws a chat bubble that holds a shared post. setMessageItem is the entry point: the sender's
 * avatar and nick go through bindMessage, then the post author's avatar and nick, the post text,
 * an optional image and an optional attachment row are filled in. setBubbleBackground builds a
 * white rounded drawable with one square corner, and which corner is square depends on the side
 * the message is on. The click and long-click listeners are attached to that same background view,
 * so taps anywhere on the post card reach them.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import chatmessage.ChatMessage
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.shape.ShapeAppearanceModel
import com.noober.background.drawable.DrawableCreator
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.common.media.OssSource
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemChatPostsShareBinding
import game.hero.ui.element.traditional.ext.bindClick
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.loadOssImage
import imageload.ImageSize

class RvItemChatPostsShare(context: Context) : BaseRvItemChat1<RvItemChatPostsShareBinding>(context) {

    /**
     * Resolved once when the item is built, then reused each time setBubbleBackground rebuilds the
     * drawable.
     */
    private val bgColor = ColorUtils.getColor(R.color.colorFFFFFFFF)
    override val viewBinding: RvItemChatPostsShareBinding = RvItemChatPostsShareBinding.inflate(inflater, this)

    /**
     * Self and other messages each square off a different one of the four corners, which mirrors
     * the bubble's tail to the correct side.
     */
    override fun setBubbleBackground(isSelf: Boolean) {
        viewBinding.bgRvItemChatPostsShare.background = DrawableCreator.Builder().run {
            setSolidColor(bgColor)
            if (isSelf) {
                setCornersRadius(cornerRadius, cornerRadius, cornerRadius, 0f)
            } else {
                setCornersRadius(cornerRadius, cornerRadius, 0f, cornerRadius)
            }
            build()
        }
    }

    fun setPostsClick(listener: View.OnClickListener?) {
        viewBinding.bgRvItemChatPostsShare.bindClick(listener)
    }

    fun setLongClick(listener: View.OnLongClickListener?) {
        viewBinding.bgRvItemChatPostsShare.setOnLongClickListener(listener)
    }

    fun setMessageItem(info: ChatMessage.PostsShare) {
        bindInfo(info)
    }

    private fun bindInfo(item: ChatMessage.PostsShare) {
        // The sender fields come from the chat message itself, while everything after this line
        // comes from the shared post inside it.
        bindMessage(item.isSelf, item.avatarUrl, item.nick, item.showNick)
        val posts = item.posts
        posts.user.avatar.let { avatar ->
            viewBinding.ivRvItemChatPostsShareAvatar.loadImage(avatar)
        }
        viewBinding.tvRvItemChatPostsShareNick.text = posts.user.nick
        viewBinding.tvRvItemChatPostsShareContent.text = posts.content
        // A missing image stays null, which hides the image view below. Otherwise the raw source
        // value is mapped through OssSource.fromValue into the OssImageInfo that loadOssImage
        // expects.
        val image = posts.image?.let {
            OssImageInfo(it.url, it.path, it.width, it.height, OssSource.fromValue(it.source))
        }
        // Visibility is set on every bind, so a view reused from an earlier post never keeps that
        // post's image showing.
        viewBinding.ivRvItemChatPostsShareContent.isVisible = image != null
        if (image != null) {
            viewBinding.ivRvItemChatPostsShareContent.loadOssImage(image, ImageSize.Preset.EMPTY)
        }
        val ext1 = posts.apk
        val ext2 = posts.group
        // If both apk and group are present, apk wins and group is ignored. The icon shape is set
        // in each branch because the two cases share one ImageView: a rounded square for apk and a
        // circle for group.
        if (ext1 != null) {
            viewBinding.groupRvItemChatPostsShareExt.isVisible = true
            viewBinding.ivRvItemChatPostsShareExt.loadImage(ext1.icon)
            viewBinding.ivRvItemChatPostsShareExt.shapeAppearanceModel = ShapeAppearanceModel.builder(context, R.style.shapeCommonIconRound, 0).build()
            viewBinding.tvRvItemChatPostsShareExt.text = ext1.name
        } else if (ext2 != null) {
            viewBinding.groupRvItemChatPostsShareExt.isVisible = true
            viewBinding.ivRvItemChatPostsShareExt.loadImage(ext2.icon)
            viewBinding.ivRvItemChatPostsShareExt.shapeAppearanceModel = ShapeAppearanceModel.builder(context, R.style.shapeCommonIconCircle, 0).build()
            viewBinding.tvRvItemChatPostsShareExt.text = ext2.name
        } else {
            // With neither attachment present, the whole attachment group is hidden.
            viewBinding.groupRvItemChatPostsShareExt.isVisible = false
        }
    }
}

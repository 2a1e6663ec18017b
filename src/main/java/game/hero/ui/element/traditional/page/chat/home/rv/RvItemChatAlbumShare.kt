/*
 * Chat row that shows a shared album. setMessageItem binds the common nick, avatar and side
 * through the base class, then fills the album title, description, owner and icon strip. The
 * bubble background is rebuilt on every bind, because setSelf calls setBubbleBackground.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import android.view.View
import chat.ChatItem
import com.blankj.utilcode.util.ColorUtils
import com.noober.background.drawable.DrawableCreator
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.IncludeCommonAlbumIconBinding
import game.hero.ui.element.traditional.databinding.RvItemChatAlbumShareBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClick
import game.hero.ui.element.traditional.util.AlbumIconBinder

class RvItemChatAlbumShare(context: Context) :
    BaseRvItemChat1<RvItemChatAlbumShareBinding>(context) {

    /**
     * Read once per row at construction and reused for every background built.
     */
    private val bgColor = ColorUtils.getColor(R.color.colorFFFFFFFF)

    private fun bindAlbumMessage(message: ChatItem.Album) {
        bindMessage(message.nick, message.avatar, message.isSelf, message.showNick)

        val info = message.albumInfo
        viewBinding.tvRvItemChatAlbumShareTitle.text = info.title
        viewBinding.tvRvItemChatAlbumShareDesc.text = info.desc
        viewBinding.ivRvItemChatAlbumShareAvatar.loadImage(info.user.avatar)
        viewBinding.tvRvItemChatAlbumShareNick.text = info.user.nick
        // AlbumIconBinder receives the included icon layout, the count text view, the icon list
        // and the count.
        viewBinding.tvRvItemQuadeRixAlbumCount.let {
            AlbumIconBinder.bind(iconBinding, it, info.apkIcons, info.apkCount)
        }
    }

    override fun setBubbleBackground(isSelf: Boolean) {
        viewBinding.bgRvItemChatAlbumShare.background = DrawableCreator.Builder()
            .setSolidColor(bgColor)
            .apply {
                if (isSelf) {
                    // A zero is passed as the fourth radius for self messages and as the third for
                    // others, so one corner is square, and which one depends on the side.
                    setCornersRadius(cornerRadius, cornerRadius, cornerRadius, 0.toFloat())
                } else {
                    setCornersRadius(cornerRadius, cornerRadius, 0.toFloat(), cornerRadius)
                }
            }
            .build()
    }

    fun setMessageItem(info: ChatItem.Album) {
        bindAlbumMessage(info)
    }

    fun setLongClick(listener: View.OnLongClickListener?) {
        viewBinding.bgRvItemChatAlbumShare.setOnLongClickListener(listener)
    }

    fun setPostsClick(listener: View.OnClickListener?) {
        viewBinding.bgRvItemChatAlbumShare.setClick(listener)
    }

    /**
     * Inflated into this view at construction; property initializers run in declared order, so
     * this runs after bgColor.
     */
    private val binding = RvItemChatAlbumShareBinding.inflate(inflater, this)
    override val viewBinding: RvItemChatAlbumShareBinding
        get() = binding

    /**
     * Lazy so the included icon views are looked up only after the layout above has been inflated.
     */
    private val iconBinding by lazy {
        IncludeCommonAlbumIconBinding.bind(this)
    }
}

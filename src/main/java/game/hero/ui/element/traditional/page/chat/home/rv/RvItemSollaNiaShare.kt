/*
 * Renders an ApkShare chat message inside a bordered bubble: setMessageItem passes the message to
 * bindApkShare, which first calls bindMessage with sender, time, side and state and then fills the
 * icon, label, description and an optional stock-owner block. setBubbleBackground draws the bubble
 * outline with one corner squared depending on side, and the click and long-press listeners both
 * sit on the bubble background view.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.b
import com.noober.background.drawable.DrawableCreator
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemSollaNiaShareBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setOnClick
import message.ChatMessage
import stock.StockFromType

class RvItemSollaNiaShare(context: Context) : BaseRvItemChat1<RvItemSollaNiaShareBinding>(context) {

    override fun getViewBinding() = mBinding

    private val mBinding = RvItemSollaNiaShareBinding.inflate(inflater, this)

    /**
     * Builds a fresh drawable on each call with a colorPrimary stroke and three rounded corners;
     * the square corner is the third argument when isOpposite is true and the fourth otherwise, in
     * the builder's argument order.
     */
    override fun setBubbleBackground(isOpposite: Boolean) {
        // Multiplying by 1F turns the integer result into the Float the builder takes.
        val borderWide = b.i(6F) * 1F
        val borderColor = ColorUtils.getColor(R.color.colorPrimary)

        val radius = b.i(24F) * 1F
        val drawable = DrawableCreator.Builder()
            .setStrokeColor(borderColor)
            .setStrokeWidth(borderWide)
            .also {
                if (isOpposite) {
                    it.setCornersRadius(radius, radius, radius, 0F)
                } else {
                    it.setCornersRadius(radius, radius, 0F, radius)
                }
            }
            .build()
        viewBinding.bgRvItemChatContent.background = drawable
    }

    private fun bindApkShare(info: ChatMessage.ApkShare) {
        bindMessage(info.sender, info.time, info.side, info.state)

        val apk = info.apkInfo

        val iconView = viewBinding.ivRvItemSollaNiaShareIcon
        iconView.loadImage(apk.icon)

        viewBinding.tvRvItemChatContentLabel.text = apk.label
        viewBinding.tvRvItemChatContentDesc.text = apk.desc

        val owner = apk.stockUser

        // Set on every bind so a reused row does not keep the previous message's visibility.
        viewBinding.groupRvItemChatContentStock.isVisible = owner != null

        if (owner != null) {
            val avatar = viewBinding.ivRvItemChatContentStockAvatar
            avatar.loadImage(owner.avatar)

            // Nicknames longer than five characters are cut to four plus an ellipsis
            val nick = owner.nick
                .let {
                    // For example a six-character nick shows as its first four characters followed
                    // by three dots, while a five-character one is shown unchanged.
                    if (it.length > 5) {
                        "${it.take(4)}..."
                    } else {
                        it
                    }
                }
            viewBinding.tvRvItemChatContentStockNick.text = nick

            val stock = StockFromType.of(apk.stockFrom)
            // The when covers every case: only First uses the first label, and Second or any Other
            // share the second.
            val text = when (stock) {
                StockFromType.First -> StringUtils.getString(R.string.string_chat_stock_from1)
                StockFromType.Second, is StockFromType.Other -> StringUtils.getString(R.string.string_chat_stock_from2)
            }
            viewBinding.tvRvItemChatContentStockFrom.text = text
        }
    }

    fun setMessageItem(info: ChatMessage.ApkShare) {
        bindApkShare(info)
    }

    fun setApkClick(listener: OnClickListener?) {
        viewBinding.bgRvItemChatContent
            .setOnClick(listener)
    }

    fun setLongClick(listener: OnLongClickListener?) {
        viewBinding.bgRvItemChatContent.setOnLongClickListener(listener)
    }
}

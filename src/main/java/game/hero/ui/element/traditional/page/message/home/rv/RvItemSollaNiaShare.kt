/*
 * Chat row for a shared APK. On top of the common header it shows the app icon, name and summary,
 * an optional holder block, and a bordered bubble that also takes the APK click listener. Binding
 * passes from setMessageItem through the base class into bindMessageContent, which builds a new
 * background drawable on every bind.
 */
package game.hero.ui.element.traditional.page.message.home.rv

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.b_2
import com.blankj.utilcode.util.e1_2
import com.blankj.utilcode.util.t_2
import com.noober.background.drawable.DrawableCreator
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemSollaNiaShareBinding
import game.hero.ui.element.traditional.ext.bindClickListener
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.holder.impl.chat.ChatMessage
import source.ApkSource

/**
 * 分享APK项
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemSollaNiaShare @JvmOverloads constructor(
    context: Context
) : BaseRvItemChat1<RvItemSollaNiaShareBinding, ChatMessage.ApkShare>(context) {

    /**
     * These views are inflated into this view, and the base class's commonBinding binds to them.
     */
    override val viewBinding = RvItemSollaNiaShareBinding
        .inflate(inflater, this)

    @ModelProp
    override fun setMessageItem(info: ChatMessage.ApkShare) {
        super.setMessageItem(info)
        commonBinding.apply {
            tvRvItemChatAvatarOppositeNick.text = info.nickname()
            ivRvItemChatAvatar.loadImage(info.avatarUrl())
        }
    }

    override fun bindMessageContent(info: ChatMessage.ApkShare) {

        // 应用信息
        info.apkShareInfo().apply shareInfo@{

            // 应用图标
            viewBinding.ivRvItemSollaNiaShareIcon.loadImage(iconUrl)
            // 应用名字
            viewBinding.tvRvItemChatContentLabel.text = appName
            // 应用概述
            viewBinding.tvRvItemChatContentDesc.text = summary

            // APK持有者
            val stock = stockUser
            // The holder block is hidden when stockUser is null, and only then are its fields left
            // unwritten.
            viewBinding.groupRvItemChatContentStock.isVisible = stock != null
            stock?.apply {
                viewBinding.ivRvItemChatContentStockAvatar.loadImage(avatarUrl)
                // Names longer than five characters keep four characters plus an ellipsis, so
                // "abcdefg" becomes "abcd..." while a five-character name stays whole.
                viewBinding.tvRvItemChatContentStockNick.text = nickname.let { raw ->
                    if (raw.length > 5) raw.take(4) + "..." else raw
                }

                // Local uses the first label, and Store and every Other value share the second.
                val from = when(ApkSource.fromValue(this@shareInfo.sourceType)) {
                    ApkSource.Local -> {
                        e1_2.d(R.string.string_chat_stock_from1)
                    }
                    ApkSource.Store,
                    is ApkSource.Other -> {
                        e1_2.d(R.string.string_chat_stock_from2)
                    }
                }
                viewBinding.tvRvItemChatContentStockFrom.text = from
            }
        }

        val strokeWidth = b_2.m(6F) * 1F
        val radius = b_2.m(24F) * 1F
        val drawable = DrawableCreator.Builder()
            .setStrokeColor(t_2.a(R.color.colorPrimary))
            .setStrokeWidth(strokeWidth)
            .apply {
                // Self and opposite messages zero different corner arguments (the third versus the
                // fourth), so the square corner follows the message's side.
                if (info.isSelf) {
                    setCornersRadius(radius, radius, radius, 0F)
                } else {
                    setCornersRadius(radius, radius, 0F, radius)
                }
            }
            .build()

        viewBinding.bgRvItemChatContent.background = drawable
    }

    @CallbackProp
    fun setApkClick(listener: View.OnClickListener?) {
        // Clicks land on the content bubble only, while the avatar keeps its listener from
        // setAvatarClick.
        viewBinding.bgRvItemChatContent.bindClickListener(listener)
    }
}

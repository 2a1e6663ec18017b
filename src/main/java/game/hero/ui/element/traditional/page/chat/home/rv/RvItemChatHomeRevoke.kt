/*
 * Shows a revoke notice in a chat list row by substituting the given text into a format string
 * resource and writing the result to the layout's single text view; nothing is cached, so each
 * call replaces the previous notice.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemChatRevokeBinding

class RvItemChatHomeRevoke(context: Context) : BaseRvItemConstraintLayout<RvItemChatRevokeBinding>(context) {

    override val viewBinding = RvItemChatRevokeBinding.inflate(inflater, this)

    fun setText(text: String) {
        val content = StringUtils.getString(R.string.string_chat_home_revoke_message_format, text)
        viewBinding.tvRvItemChatRevoke.text = content
    }
}

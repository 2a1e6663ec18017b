package game.hero.ui.element.traditional.page.home.message.conversation.rv

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.chat.conversation.ConversationContent
import app.ui.time.PeriodData
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemHomeConversationBaseBinding
import game.hero.ui.element.traditional.ext.loadImage

/**
 * A row of the conversation list: the common icon, title, last-message text and unread badge
 * (rv_item_home_conversation_base), to which each kind adds its own views.
 */
abstract class BaseRvItemHomeConversation<VB : ViewBinding>(context: Context) : BaseRvItemConstraintLayout<VB>(context) {

    protected val baseBinding = RvItemHomeConversationBaseBinding.inflate(inflater, this)

    fun setIconUrl(url: String?) {
        baseBinding.ivRvItemHomeConversationIcon.loadImage(url)
    }

    /** The badge hides at 0 and caps its text at 99+. */
    fun setUnread(count: Int) {
        baseBinding.tvRvItemHomeConversationUnread.visibility = if (count > 0) View.VISIBLE else View.GONE
        baseBinding.tvRvItemHomeConversationUnread.text = if (count > 99) "99+" else count.toString()
    }

    fun setTitle(title: CharSequence?) {
        baseBinding.tvRvItemHomeConversationTitle.text = title
    }

    fun setContent(content: CharSequence?) {
        baseBinding.tvRvItemHomeConversationContent.text = content
    }

    /** The last message as the list shows it: its text, or what kind of message it was (SessionMapper). */
    fun setContent(content: ConversationContent) {
        setContent(
            when (content) {
                is ConversationContent.Text -> content.text
                ConversationContent.Done -> StringUtils.getString(R.string.string_home_conversation_revoke)
                ConversationContent.Hidden -> StringUtils.getString(R.string.string_home_conversation_image)
                ConversationContent.Success -> StringUtils.getString(R.string.string_home_conversation_emoticon)
                ConversationContent.Empty -> StringUtils.getString(R.string.string_home_conversation_apk)
                ConversationContent.Failed -> StringUtils.getString(R.string.string_home_conversation_apk_share)
                ConversationContent.Cancelled -> StringUtils.getString(R.string.string_home_conversation_posts_share)
                ConversationContent.Loading -> StringUtils.getString(R.string.string_home_conversation_album_share)
                ConversationContent.Deleted, ConversationContent.Expanded ->
                    StringUtils.getString(R.string.string_home_conversation_unsupported)
                else -> StringUtils.getString(R.string.string_home_conversation_none)
            }
        )
    }

    /** A time of 0 (no message yet) shows nothing. */
    protected fun bindPeriod(view: TextView, time: Long) {
        view.text = if (time > 0) PeriodData(time).formatPeriod() else null
    }

    fun setClick(listener: OnClickListener?) {
        setOnClickListener(listener)
    }

    fun setLongClick(listener: OnLongClickListener?) {
        setOnLongClickListener(listener)
    }
}

/*
 * A list row for a child reply: it inflates its own binding, and a tap on the avatar passes the
 * bound replyInfo's userId and nickname to toUserBlock.
 */
package game.hero.ui.element.traditional.page.detail.reply

import android.content.Context

import com.blankj.utilcode.util.ColorUtils

import game.hero.data.repository.reply.ReplyInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemReplyDetailChildBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemReplyDetailChild(
    context: Context
) : BaseRvItemConstraintLayout<RvItemReplyDetailChildBinding>(context) {

    private companion object {
        val primaryColor by lazy { ColorUtils.getColor(R.color.colorPrimary) }
        val darkTextColor by lazy { ColorUtils.getColor(R.color.colorFF333333) }
    }

    /**
     * This must be assigned before the avatar can be tapped, because the click handler reads it
     * and reading a lateinit that is not set throws.
     */
    lateinit var replyInfo: ReplyInfo

    var replyBlock: ((ReplyInfo) -> Unit)? = null
    /**
     * The first argument is the userId and the second is the nickname. When this is null, avatar
     * taps do nothing.
     */
    var toUserBlock: ((String, String) -> Unit)? = null

    override val viewBinding: RvItemReplyDetailChildBinding =
        RvItemReplyDetailChildBinding.inflate(inflater, this)

    init {
        viewBinding.ivRvItemReplyDetailChildAvatar.setClickAction {
            toUserBlock?.invoke(replyInfo.userId, replyInfo.nickname)
        }
    }
}

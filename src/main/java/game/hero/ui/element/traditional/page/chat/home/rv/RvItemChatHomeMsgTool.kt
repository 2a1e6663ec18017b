/*
 * Wraps one text view of its inflated layout as a list row; the caller sets its string resource,
 * enabled state and click listener, and each setter writes straight to that view, so calls may
 * come in any order.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import androidx.annotation.StringRes
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemChatHomeMsgToolBinding
import game.hero.ui.element.traditional.ext.setOnClick

class RvItemChatHomeMsgTool(context: Context) : BaseRvItemConstraintLayout<RvItemChatHomeMsgToolBinding>(context) {

    override val viewBinding = RvItemChatHomeMsgToolBinding.inflate(inflater, this)

    fun setClick(listener: OnClickListener?) {
        viewBinding.tvRvItemChatHomeMsgTool.setOnClick(listener)
    }

    fun setEnable(enable: Boolean) {
        viewBinding.tvRvItemChatHomeMsgTool.isEnabled = enable
    }

    fun setText(@StringRes id: Int) {
        viewBinding.tvRvItemChatHomeMsgTool.setText(id)
    }
}

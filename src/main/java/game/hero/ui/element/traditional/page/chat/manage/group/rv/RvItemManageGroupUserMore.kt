/*
 * Renders an entry for reaching more members, holding caller-supplied tip text and a tap action
 * given as a lambda rather than a View.OnClickListener.
 */
package game.hero.ui.element.traditional.page.chat.manage.group.rv

import android.content.Context
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageGroupUserMoreBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemManageGroupUserMore(context: Context) : BaseRvItemConstraintLayout<RvItemManageGroupUserMoreBinding>(context) {
    override val viewBinding: RvItemManageGroupUserMoreBinding
    init {
        viewBinding = RvItemManageGroupUserMoreBinding.inflate(inflater, this)
    }

    fun setClick(action: (() -> Unit)?) {
        viewBinding.btnRvItemManageGroupUserMore.setClickAction(action)
    }

    /**
     * The tip arrives fully formed from the caller; this view does no formatting or counting of
     * its own.
     */
    fun setTip(text: CharSequence?) {
        viewBinding.tvRvItemManageGroupUserMore.text = text
    }
}

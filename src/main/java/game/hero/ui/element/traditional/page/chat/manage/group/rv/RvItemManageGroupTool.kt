/*
 * Draws a single tool entry, an icon with a label, whose image, tint and text are all supplied by
 * the caller and whose tap runs a lambda action.
 */
package game.hero.ui.element.traditional.page.chat.manage.group.rv

import android.content.Context
import androidx.annotation.ColorInt
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageGroupToolBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemManageGroupTool(context: Context) : BaseRvItemConstraintLayout<RvItemManageGroupToolBinding>(context) {
    override val viewBinding: RvItemManageGroupToolBinding
    init {
        viewBinding = RvItemManageGroupToolBinding.inflate(inflater, this)
    }

    fun setClick(action: (() -> Unit)?) {
        viewBinding.btnRvItemManageGroupTool.setClickAction(action)
    }

    fun setImage(imageRes: Int) {
        viewBinding.ivRvItemManageGroupTool.setImageResource(imageRes)
    }

    fun setImageTint(@ColorInt color: Int) {
        viewBinding.ivRvItemManageGroupTool.setColorFilter(color)
    }

    fun setText(text: CharSequence?) {
        viewBinding.tvRvItemManageGroupTool.text = text
    }
}

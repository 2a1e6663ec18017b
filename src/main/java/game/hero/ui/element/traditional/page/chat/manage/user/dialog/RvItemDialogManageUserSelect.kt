/*
 * A selectable row for a user-management dialog. It shows a text resource, shows or hides a check
 * overlay, and passes button clicks to a listener the caller supplies. The adapter binding each
 * row decides its text, its checked state and its click action.
 */
package game.hero.ui.element.traditional.page.chat.manage.user.dialog

import android.content.Context
import androidx.core.view.isVisible
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemDialogManageUserSelectBinding
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemDialogManageUserSelect(context: Context) : BaseRvItemConstraintLayout<RvItemDialogManageUserSelectBinding>(context) {

    override val viewBinding: RvItemDialogManageUserSelectBinding = RvItemDialogManageUserSelectBinding.inflate(inflater, this)

    fun setChecked(checked: Boolean) {
        viewBinding.fgRvItemDialogManageUserSelectSelect.isVisible = checked
    }

    fun setClick(listener: OnClickListener?) = viewBinding.btnRvItemDialogManageUserSelect.setClickListener(listener)

    fun setInfo(textRes: Int) {
        viewBinding.tvRvItemDialogManageUserSelect.setText(textRes)
    }

}

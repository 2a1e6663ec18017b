/*
 * A recycler-view row combining a label, a background and a switch, each with its own setter: the
 * text view shows the label, the background takes the click action, and the switch state is set
 * only through setChecked.
 */
package game.hero.ui.element.traditional.page.chat.manage.rv

import android.content.Context
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageSwitchBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemManageSwitch(
  context: Context,
) : BaseRvItemConstraintLayout<RvItemManageSwitchBinding>(context) {

  override val viewBinding: RvItemManageSwitchBinding
    get() = binding

  private val binding = RvItemManageSwitchBinding.inflate(inflater, this)

  fun setInfo(text: CharSequence) {
    viewBinding.tvRvItemManageSwitch.text = text
  }

  fun setClick(action: (() -> Unit)?) {
    viewBinding.bgRvItemManageSwitch.setClickAction(action)
  }

  fun setChecked(checked: Boolean) {
    viewBinding.sbRvItemManageSwitch.isChecked = checked
  }
}

/*
 * A recycler-view row built around a button: the binding is inflated once on construction, setInfo
 * puts the label on the button, and setClick hands the optional action to setClickAction on that
 * same button.
 */
package game.hero.ui.element.traditional.page.chat.manage.rv

import android.content.Context
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageBtnBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemManageBtn(
  context: Context,
) : BaseRvItemConstraintLayout<RvItemManageBtnBinding>(context) {

  override val viewBinding: RvItemManageBtnBinding
    get() = binding

  private val binding = RvItemManageBtnBinding.inflate(inflater, this)

  fun setInfo(text: CharSequence) {
    viewBinding.btnRvItemManage.text = text
  }

  fun setClick(action: (() -> Unit)?) {
    viewBinding.btnRvItemManage.setClickAction(action)
  }
}

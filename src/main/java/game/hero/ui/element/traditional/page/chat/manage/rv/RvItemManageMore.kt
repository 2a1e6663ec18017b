/*
 * A recycler-view row whose label and click target are different views: setInfo writes into the
 * text view, while setClick attaches the optional action to the background view, not to the text.
 */
package game.hero.ui.element.traditional.page.chat.manage.rv

import android.content.Context
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageMoreBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemManageMore(
  context: Context,
) : BaseRvItemConstraintLayout<RvItemManageMoreBinding>(context) {

  override val viewBinding: RvItemManageMoreBinding
    get() = binding

  private val binding = RvItemManageMoreBinding.inflate(inflater, this)

  fun setInfo(text: CharSequence) {
    viewBinding.tvRvItemManageMore.text = text
  }

  fun setClick(action: (() -> Unit)?) {
    viewBinding.bgRvItemManageMore.setClickAction(action)
  }
}

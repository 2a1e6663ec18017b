/*
 * A recycler row for one group-type option. It shows a clickable background, an icon from a
 * drawable resource, a title from a string resource and a free-text tip. Each setter writes to one
 * bound view.
 */
package game.hero.ui.element.traditional.page.chat.group.create

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemGroupCreateTypeBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemGroupCreateType(context: Context) : BaseRvItemConstraintLayout<RvItemGroupCreateTypeBinding>(context) {
  override val viewBinding: RvItemGroupCreateTypeBinding = RvItemGroupCreateTypeBinding.inflate(inflater, this)

  fun setClick(onClick: (() -> Unit)?) {
    viewBinding.bgRvItemGroupCreateType.setClickAction(onClick)
  }

  fun setIcon(@DrawableRes iconRes: Int) {
    viewBinding.ivRvItemGroupCreateType.setImageResource(iconRes)
  }

  fun setTip(info: String) {
    viewBinding.tvRvItemGroupCreateTypeTip.text = info
  }

  /**
   * Takes a resource id, while setTip takes an already formatted string.
   */
  fun setTitle(@StringRes titleRes: Int) {
    viewBinding.tvRvItemGroupCreateType.setText(titleRes)
  }

}

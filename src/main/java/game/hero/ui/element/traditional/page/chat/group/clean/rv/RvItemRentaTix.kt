/*
 * A recycler row for one day-count choice. The label is built from a format string and the day
 * number, a dot marks the selected row, and the row background takes the click listener. Callers
 * set each of these separately.
 */
package game.hero.ui.element.traditional.page.chat.group.clean.rv

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemRentaTixBinding
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemRentaTix(context: Context) : BaseRvItemConstraintLayout<RvItemRentaTixBinding>(context) {
  override val viewBinding: RvItemRentaTixBinding = RvItemRentaTixBinding.inflate(inflater, this)

  fun setClick(listener: View.OnClickListener?) {
    viewBinding.bgRvItemRentaTix.setClickListener(listener)
  }

  fun setDay(day: Int) {
    val info = StringUtils.getString(R.string.string_group_clean_choice_format, day)
    viewBinding.tvRvItemRentaTix.text = info
  }

  fun setIsChecked(isChecked: Boolean) {
    // isVisible sets GONE when false, so the dot of an unchecked row takes no layout space.
    viewBinding.dotRvItemRentaTixSelect.isVisible = isChecked
  }

}

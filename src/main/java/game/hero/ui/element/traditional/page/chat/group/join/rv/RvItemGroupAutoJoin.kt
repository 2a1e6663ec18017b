/*
 * Binds one row of an auto-join option list: a clickable background, a selection dot and a label
 * built from a level number. Callers set the click, checked state and level separately, and each
 * setter only touches its own view.
 */
package game.hero.ui.element.traditional.page.chat.group.join.rv

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemGroupAutoJoinBinding
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemGroupAutoJoin(context: Context) :
    BaseRvItemConstraintLayout<RvItemGroupAutoJoinBinding>(context) {

    override val viewBinding =
        RvItemGroupAutoJoinBinding.inflate(inflater, this)
    private val binding get() = viewBinding

    fun setClick(l: View.OnClickListener?) {
        binding.bgRvItemGroupAutoJoin.setClickListener(l)
    }

    fun setIsChecked(checked: Boolean) {
        // GONE rather than INVISIBLE, so an unchecked row keeps no space for the dot.
        binding.dotRvItemGroupAutoJoinSelect.visibility = if (checked) View.VISIBLE else View.GONE
    }

    fun setLevel(v: Int) {
        // -1 means disabled, 0 means all, any other value is put into the format text
        binding.tvRvItemGroupAutoJoin.text = when (v) {
            -1 -> StringUtils.getString(R.string.string_group_auto_join_choice_disable)
            // For example, 3 falls to the else branch and is passed as the format argument, and so
            // does any negative value other than -1.
            0 -> StringUtils.getString(R.string.string_group_auto_join_choice_all)
            else -> StringUtils.getString(R.string.string_group_auto_join_choice_format, v)
        }
    }
}

/*
 * Recycler item view that inflates its binding into itself and shows one count label; setInfo
 * writes the given text straight to that label, and a null count leaves it empty.
 */
package game.hero.ui.element.traditional.page.chat.group.user

import android.content.Context
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemGroupUserCountBinding

class RvItemGroupUserCount(context: Context) :
    BaseRvItemConstraintLayout<RvItemGroupUserCountBinding>(context) {

    override val viewBinding =
        RvItemGroupUserCountBinding.inflate(inflater, this)

    fun setInfo(count: CharSequence?) {
        viewBinding.tvRvItemGroupUserCount.text = count
    }
}

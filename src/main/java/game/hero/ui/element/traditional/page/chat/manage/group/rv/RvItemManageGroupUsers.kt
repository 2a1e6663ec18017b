/*
 * Frames the group member section: a clickable background, a count label whose text the caller
 * formats, and a nested list filled from Epoxy models.
 */
package game.hero.ui.element.traditional.page.chat.manage.group.rv

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageGroupUsersBinding
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemManageGroupUsers(context: Context) : BaseRvItemConstraintLayout<RvItemManageGroupUsersBinding>(context) {
    override val viewBinding: RvItemManageGroupUsersBinding
    init {
        viewBinding = RvItemManageGroupUsersBinding.inflate(inflater, this)
    }

    fun setClick(listener: View.OnClickListener?) {
        viewBinding.bgRvItemManageGroupUsers.setClickListener(listener)
    }

    /**
     * The count arrives as ready text, not a number, so any formatting has to happen before this
     * call.
     */
    fun setCount(text: CharSequence?) {
        viewBinding.tvRvItemManageGroupUsersCount.text = text
    }

    fun setModels(info: List<EpoxyModel<*>>) {
        viewBinding.rvRvItemManageGroupUsers.setModels(info)
    }
}

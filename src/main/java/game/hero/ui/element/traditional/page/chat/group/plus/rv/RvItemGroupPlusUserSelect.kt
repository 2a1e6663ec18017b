/*
 * Binds one selectable member row. setInfo fills the avatar and nickname from a GroupPlusUser and
 * marks whether the user can be picked, setSelect shows the picked state, and setClick forwards
 * taps on the row background. setInfo and setSelect change separate view states, so they can be
 * called in either order.
 */
package game.hero.ui.element.traditional.page.chat.group.plus.rv

import android.content.Context
import android.view.View

import androidx.core.view.isVisible

import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemGroupPlusUserSelectBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

import app.chat.model.GroupPlusUser

class RvItemGroupPlusUserSelect(
    context: Context
) : BaseRvItemConstraintLayout<RvItemGroupPlusUserSelectBinding>(context) {
    private val binding = RvItemGroupPlusUserSelectBinding.inflate(
        inflater, this
    )

    override val viewBinding: RvItemGroupPlusUserSelectBinding
        get() = binding

    fun setClick(clickListener: View.OnClickListener?) {
        viewBinding.bgRvItemGroupPlusSelect.setClickListener(clickListener)
    }

    fun setInfo(info: GroupPlusUser) {
        viewBinding.ivRvItemGroupPlusSelectAvatar.loadImage(
            info.user.avatar
        )
        // Users who have already joined get a disabled dot. setSelect does not check isJoined, so
        // a joined user shows as selected only if the caller passes true.
        viewBinding.bgRvItemGroupPlusSelectDot.isEnabled = !info.isJoined
        viewBinding.tvRvItemGroupPlusSelectNick.text = info.user.nickname
    }

    fun setSelect(select: Boolean) {
        viewBinding.bgRvItemGroupPlusSelectDot.isSelected = select
        viewBinding.ivRvItemGroupPlusSelect.isVisible = select
    }
}

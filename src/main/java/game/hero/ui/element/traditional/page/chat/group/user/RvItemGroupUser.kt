/*
 * Binds one group-member row. setInfo shows the avatar and nickname, setHasFollowed sets the
 * follow button's selected state and its label together, and two listeners split taps between the
 * button and the whole row. setHasFollowed has to be called on each bind, because a recycled row
 * otherwise keeps its previous button state.
 */
package game.hero.ui.element.traditional.page.chat.group.user

import android.content.Context
import android.view.View

import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemGroupUserBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemGroupUser(
    context: Context
) : BaseRvItemConstraintLayout<RvItemGroupUserBinding>(context) {
    private val binding = RvItemGroupUserBinding.inflate(
        inflater, this
    )

    override val viewBinding: RvItemGroupUserBinding get() {
        return binding
    }

    fun setBtnClick(clickListener: View.OnClickListener) {
        viewBinding.btnRvItemGroupUser.setClickListener(clickListener)
    }

    fun setClick(clickListener: View.OnClickListener) {
        // This listener goes on the row itself, not on a child view. Taps on the button go to the
        // listener set by setBtnClick instead.
        setClickListener(clickListener)
    }

    fun setHasFollowed(hasFollowed: Boolean) {
        viewBinding.btnRvItemGroupUser.isSelected = hasFollowed
        viewBinding.btnRvItemGroupUser.setText(
            if (hasFollowed)
                R.string.string_common_follow_status_true
            else
                R.string.string_common_follow_status_false
        )
    }

    fun setInfo(info: SimpleUserInfo) {
        viewBinding.ivRvItemGroupUser.loadImage(info.avatar)
        viewBinding.tvRvItemGroupUser.text = info.nickname
    }
}

/*
 * Shows one group member as an avatar and nickname taken from a SimpleUserInfo, with a click
 * listener placed on its button view.
 */
package game.hero.ui.element.traditional.page.chat.manage.group.rv

import android.content.Context
import android.view.View
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageGroupUserBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemManageGroupUser(context: Context) : BaseRvItemConstraintLayout<RvItemManageGroupUserBinding>(context) {
    override val viewBinding: RvItemManageGroupUserBinding
    init {
        viewBinding = RvItemManageGroupUserBinding.inflate(inflater, this)
    }

    fun setClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemManageGroupUser.setClickListener(listener)
    }

    /**
     * Only avatar and nickname are bound, so rebinding a reused view with another user overwrites
     * both fields.
     */
    fun setInfo(info: SimpleUserInfo) {
        viewBinding.ivRvItemManageGroupUser.loadImage(info.avatar)
        viewBinding.tvRvItemManageGroupUser.text = info.nickname
    }
}

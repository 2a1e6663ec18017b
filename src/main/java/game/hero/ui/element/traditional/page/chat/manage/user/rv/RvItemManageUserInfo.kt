/*
 * Row view for a managed user, showing an id text, a nickname and an avatar. setClick puts the
 * listener on the whole row.
 */
package game.hero.ui.element.traditional.page.chat.manage.user.rv

import android.content.Context
import android.view.View
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageUserInfoBinding
import game.hero.ui.element.traditional.ext.loadImage

class RvItemManageUserInfo(context: Context) : BaseRvItemConstraintLayout<RvItemManageUserInfoBinding>(context) {
    override val viewBinding = RvItemManageUserInfoBinding.inflate(inflater, this)

    /**
     * The id arrives as a CharSequence, so callers pass text that is already formatted and it is
     * shown as is.
     */
    fun setUserId(userId: CharSequence) {
        viewBinding.tvRvItemManageUserInfoId.text = userId
    }

    fun setInfo(info: SimpleUserInfo) {
        viewBinding.tvRvItemManageUserInfoNick.text = info.nickname
        viewBinding.ivRvItemManageUserInfoAvatar.loadImage(info.avatar)
    }

    fun setClick(listener: View.OnClickListener?) = setOnClickListener(listener)
}

/*
 * Binds one PersonalUser onto the inflated row: avatar by URL, nickname, and a follow button whose
 * selected state and label both come from isRelation. The time text and the two click listeners
 * have their own setters, so a caller fills them apart from the user data.
 */
package game.hero.ui.element.traditional.page.personal.list.user

import android.content.Context
import android.view.View
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPersonalUserListUserBinding
import game.hero.ui.element.traditional.ext.loadUrl
import user.PersonalUser

/** A row of a user list: avatar, nick, a time and the follow button. */
class RvItemPersonalUserListUser(context: Context) : BaseRvItemConstraintLayout<RvItemPersonalUserListUserBinding>(context) {

    override val viewBinding: RvItemPersonalUserListUserBinding = RvItemPersonalUserListUserBinding.inflate(inflater, this)

    fun setInfo(info: PersonalUser) {
        viewBinding.ivRvItemPersonalUserListUserAvatar.loadUrl(info.userInfo.avatar)
        viewBinding.tvRvItemPersonalUserListUserNick.text = info.userInfo.nickname
        // Selected state and label are set from the same flag, so they always agree.
        viewBinding.btnRvItemPersonalUserListUserFollow.isSelected = info.isRelation
        viewBinding.btnRvItemPersonalUserListUserFollow.setText(
            if (info.isRelation) R.string.string_common_follow_status_true else R.string.string_common_follow_status_false
        )
    }

    fun setTimeText(text: String?) {
        viewBinding.tvRvItemPersonalUserListUserTime.text = text
    }

    /**
     * Sets the listener for the whole row; the follow button has its own listener, so taps on the
     * button go there instead.
     */
    fun setClick(listener: View.OnClickListener?) = setOnClickListener(listener)

    /**
     * Passing null removes the button's listener.
     */
    fun setBtnClick(listener: View.OnClickListener?) = viewBinding.btnRvItemPersonalUserListUserFollow.setOnClickListener(listener)
}

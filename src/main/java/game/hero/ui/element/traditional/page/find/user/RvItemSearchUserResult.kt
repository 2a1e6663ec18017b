/*
 * Search result row for one user: it inflates its binding into itself, fills avatar, nick,
 * formatted ID, manager badge and follow button from a FindUserModel in setInfo, and exposes
 * separate click hooks for the follow button and the whole row background.
 */
package game.hero.ui.element.traditional.page.find.user

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemSearchUserBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import model.FindUserModel

/**
 * 搜索-用户-结果条目
 */
class RvItemSearchUserResult(context: Context) : BaseRvItemConstraintLayout<RvItemSearchUserBinding>(context) {

    // layout
    override val viewBinding: RvItemSearchUserBinding = RvItemSearchUserBinding.inflate(inflater, this)

    /**
     * Only the follow button gets this listener, so its taps stay apart from the row click set in
     * setClick.
     */
    fun setBtnClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemSearchUserFollow.setClickListener(listener)
    }

    fun setClick(listener: View.OnClickListener?) {
        viewBinding.bgRvItemSearchUser.setClickListener(listener)
    }

    /**
     * Every field is rewritten on each call, so a recycled row shows no leftover state from the
     * previous user.
     */
    fun setInfo(info: FindUserModel) {
        viewBinding.apply {
            ivRvItemSearchUserAvatar.loadImage(info.avatar)
            tvRvItemSearchUserNick.text = info.nick
            tvRvItemSearchUserId.text = StringUtils.getString(R.string.string_common_id_format, info.userId)
            // GONE rather than INVISIBLE, so the badge takes no space for non-managers.
            ivRvItemSearchUserManager.visibility = if (info.isManager) View.VISIBLE else View.GONE
            // Selected state follows isFollowing alone, while the text below also uses isFollower.
            btnRvItemSearchUserFollow.isSelected = info.isFollowing
            // Checks run in order: both flags give status4, only isFollower gives status3, only
            // isFollowing gives status2, neither gives status1; e.g. isFollowing=false,
            // isFollower=true picks status3.
            btnRvItemSearchUserFollow.setText(if (info.isFollowing && info.isFollower) R.string.string_common_follow_status4 else if (info.isFollower) R.string.string_common_follow_status3 else if (info.isFollowing) R.string.string_common_follow_status2 else R.string.string_common_follow_status1)
        }
    }
}

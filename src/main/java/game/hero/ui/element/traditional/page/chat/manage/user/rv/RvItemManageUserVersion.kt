/*
 * Row view that shows a single version line.
 */
package game.hero.ui.element.traditional.page.chat.manage.user.rv

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageUserVersionBinding

class RvItemManageUserVersion(context: Context) : BaseRvItemConstraintLayout<RvItemManageUserVersionBinding>(context) {
    override val viewBinding = RvItemManageUserVersionBinding.inflate(inflater, this)

    fun setVersion(version: CharSequence) {
        // Joins the version label resource and the given version with a colon and a space. For
        // version 1.2, the label is followed by ": 1.2".
        viewBinding.tvRvItemManageUserVersion.text = "${StringUtils.getString(R.string.string_manage_user_version)}: $version"
    }
}

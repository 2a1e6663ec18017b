/*
 * Shows a chat group's notice text in a management row, with an edit button whose visibility
 * follows the canEditNotice permission. setEditNoticeClick wires the button, and setInfo refreshes
 * both the button and the text from a ChatGroupInfo.
 */
package game.hero.ui.element.traditional.page.chat.manage.group.rv

import android.content.Context
import android.view.View
import app.chatgroup.ChatGroupInfo
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageGroupNoticeBinding
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemManageGroupNotice(context: Context) : BaseRvItemConstraintLayout<RvItemManageGroupNoticeBinding>(context) {
    override val viewBinding: RvItemManageGroupNoticeBinding
    init {
        viewBinding = RvItemManageGroupNoticeBinding.inflate(inflater, this)
    }

    fun setEditNoticeClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemManageGroupNoticeEdit.setClickListener(listener)
    }

    fun setInfo(info: ChatGroupInfo) {
        // Without the permission the button is GONE rather than INVISIBLE, so the layout closes
        // the space it would take.
        viewBinding.btnRvItemManageGroupNoticeEdit.visibility = if(info.permission.canEditNotice) View.VISIBLE else View.GONE
        val notice = info.notice
        // A blank notice falls back to a placeholder text
        viewBinding.tvRvItemManageGroupNotice.text = if (notice.isBlank()) StringUtils.getString(R.string.string_common_group_notice_blank) else notice
    }
}

/*
 * Binds a chat group's icon, title and description into a management row and shows or disables its
 * edit controls according to the group's permission flags. The host attaches listeners for the
 * avatar and both edit buttons, then calls setInfo with each ChatGroupInfo; setInfo can run again
 * to refresh the row.
 */
package game.hero.ui.element.traditional.page.chat.manage.group.rv

import android.content.Context
import android.view.View
import app.chatgroup.ChatGroupInfo
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageGroupInfoBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemManageGroupInfo(context: Context) : BaseRvItemConstraintLayout<RvItemManageGroupInfoBinding>(context) {
    override val viewBinding: RvItemManageGroupInfoBinding
    init {
        // The binding is inflated and assigned here, once per view, because the overriding
        // property has no initializer.
        viewBinding = RvItemManageGroupInfoBinding.inflate(inflater, this)
    }

    fun setAvatarClick(listener: View.OnClickListener?) {
        viewBinding.ivRvItemManageGroupInfo.setClickListener(listener)
    }

    fun setEditDescClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemManageGroupInfoEditDesc.setClickListener(listener)
    }

    fun setEditTitleClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemManageGroupInfoEditTitle.setClickListener(listener)
    }

    fun setInfo(info: ChatGroupInfo) {
        viewBinding.ivRvItemManageGroupInfo.loadImage(info.iconUrl)
        viewBinding.tvRvItemManageGroupInfoTitle.text = info.title
        val desc = info.desc
        // A blank description falls back to a placeholder text
        viewBinding.tvRvItemManageGroupInfoDesc.text = if (desc.isBlank()) StringUtils.getString(R.string.string_common_group_desc_blank) else desc
        // Edit buttons the user may not use become GONE, so they leave no gap; the avatar instead
        // stays shown and only stops taking taps when canEditIcon is false.
        viewBinding.btnRvItemManageGroupInfoEditTitle.visibility = if(info.permission.canEditTitle) View.VISIBLE else View.GONE
        viewBinding.ivRvItemManageGroupInfo.isClickable = info.permission.canEditIcon
        viewBinding.btnRvItemManageGroupInfoEditDesc.visibility = if(info.permission.canEditDesc) View.VISIBLE else View.GONE
    }
}

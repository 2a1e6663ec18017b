/*
 * Renders one related group as a row with an icon and a title, filled from a
 * ChatGroupInfo.GroupItem rather than the full group info, with a click listener placed on its
 * button view.
 */
package game.hero.ui.element.traditional.page.chat.manage.group.rv

import android.content.Context
import android.view.View
import app.chatgroup.ChatGroupInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageGroupRelationBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemManageGroupRelation(context: Context) : BaseRvItemConstraintLayout<RvItemManageGroupRelationBinding>(context) {
    override val viewBinding: RvItemManageGroupRelationBinding
    init {
        viewBinding = RvItemManageGroupRelationBinding.inflate(inflater, this)
    }

    fun setClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemManageGroupRelation.setClickListener(listener)
    }

    /**
     * Only the icon and title are read, so calling this again on a reused view overwrites both
     * with the new item.
     */
    fun setInfo(info: ChatGroupInfo.GroupItem) {
        viewBinding.ivRvItemManageGroupRelation.loadImage(info.iconUrl)
        viewBinding.tvRvItemManageGroupRelation.text = info.title
    }
}

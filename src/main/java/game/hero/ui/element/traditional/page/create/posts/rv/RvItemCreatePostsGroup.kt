/*
 * Shows a group linked to the post as a list row, with its avatar, title, member count and a
 * delete button. setInfo fills the views from a PostsGroupInfo, and setDelClick wires the delete
 * action. The two setters are independent and can be called in either order.
 */
package game.hero.ui.element.traditional.page.create.posts.rv

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.posts.PostsGroupInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCreatePostsGroupBinding
import game.hero.ui.element.traditional.ext.loadImageUrl
import game.hero.ui.element.traditional.ext.setClickAction

/**
 * Desc 已关联的群item
 */
class RvItemCreatePostsGroup(context: Context) :
    BaseRvItemConstraintLayout<RvItemCreatePostsGroupBinding>(context) {

    /**
     * Inflated once and attached to this layout; both setters work on these views.
     */
    private val binding = RvItemCreatePostsGroupBinding.inflate(inflater, this)

    override val viewBinding: RvItemCreatePostsGroupBinding
        get() = binding

    /**
     * 删除点击回调
     */
    fun setDelClick(action: (() -> Unit)?) {
        // The action is nullable and is passed to setClickAction as it is.
        viewBinding.btnRvItemCreatePostsGroupDel.setClickAction(action)
    }

    /**
     * 绑定数据
     */
    fun setInfo(info: PostsGroupInfo) {
        viewBinding.ivRvItemCreatePostsGroupIcon.loadImageUrl(info.avatarUrl)
        viewBinding.tvRvItemCreatePostsGroupTitle.text = info.title
        // The member count is put into a shared string format, the same one the group list row
        // uses.
        viewBinding.tvRvItemCreatePostsGroupCount.text = StringUtils.getString(R.string.string_common_group_member_count_format, info.memberCount)
    }
}

/*
 * Shows one selectable group in a group list, with its avatar, title, member count and a select
 * button. setInfo fills the content, and setIsChecked switches the button's text and selected
 * state together. setBtnClick gives the button a listener, and the caller is left to update the
 * checked state.
 */
package game.hero.ui.element.traditional.page.create.posts.rv

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.posts.PostsGroupInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCreatePostsGroupListBinding
import game.hero.ui.element.traditional.ext.loadImageUrl
import game.hero.ui.element.traditional.ext.setClickListener

/**
 * Desc 群列表item
 */
class RvItemCreatePostsGroupList(context: Context) :
    BaseRvItemConstraintLayout<RvItemCreatePostsGroupListBinding>(context) {

    /**
     * Inflated once and attached to this layout; all setters share these views.
     */
    private val binding = RvItemCreatePostsGroupListBinding.inflate(inflater, this)

    override val viewBinding: RvItemCreatePostsGroupListBinding
        get() = binding

    /**
     * 选择按钮的点击回调
     */
    fun setBtnClick(listener: View.OnClickListener) {
        // Unlike the other rows, this listener is non-null, so a click handler must always be
        // given.
        viewBinding.btnRvItemCreatePostsGroupList.setClickListener(listener)
    }

    /**
     * 绑定数据
     */
    fun setInfo(info: PostsGroupInfo) {
        viewBinding.ivRvItemCreatePostsGroupListIcon.loadImageUrl(info.avatarUrl)
        viewBinding.tvRvItemCreatePostsGroupListTitle.text = info.title
        // Uses the same member count format as the linked group row, so a group's count reads the
        // same in both lists.
        viewBinding.tvRvItemCreatePostsGroupListCount.text = StringUtils.getString(R.string.string_common_group_member_count_format, info.memberCount)
    }

    /**
     * 设置选中
     */
    fun setIsChecked(checked: Boolean) {
        // The text switches between the "selected" and "unselect" strings, in step with the
        // selected state set below.
        viewBinding.btnRvItemCreatePostsGroupList.setText(if (checked) {
            R.string.string_create_posts_selected
        } else {
            R.string.string_create_posts_unselect
        })

        // isSelected lets a state-based background or text color show the checked look, so both
        // must be set for each call.
        viewBinding.btnRvItemCreatePostsGroupList.isSelected = checked
    }
}

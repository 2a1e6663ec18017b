/*
 * A list row for a group in a course detail. setInfo loads the group avatar from its URL, sets the
 * title and formats the member count through a string resource. setClick attaches a listener to
 * the background view, and the data and listener calls do not depend on each other.
 */
package game.hero.ui.element.traditional.page.detail.posts.item.course

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.posts.detail.PostsDetailGroupInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCourseDetailGroupBinding
import game.hero.ui.element.traditional.ext.loadUrl
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemCourseDetailGroup(context: Context) : BaseRvItemConstraintLayout<RvItemCourseDetailGroupBinding>(context) {

    override val viewBinding: RvItemCourseDetailGroupBinding =
            RvItemCourseDetailGroupBinding.inflate(inflater, this)

    fun setClick(clickListener: View.OnClickListener?) {
        viewBinding.bgRvItemCourseDetailGroup.setClickListener(clickListener)
    }

    fun setInfo(info: PostsDetailGroupInfo) {
        viewBinding.ivRvItemCourseDetailGroup.loadUrl(info.avatarUrl)

        viewBinding.tvRvItemCourseDetailGroupTitle.text = info.title

        viewBinding.tvRvItemCourseDetailGroupCount.text = StringUtils.getString(
                R.string.string_common_group_member_count_format,
                info.memberCount
        )
    }

}

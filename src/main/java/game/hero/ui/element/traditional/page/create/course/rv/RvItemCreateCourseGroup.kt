/*
 * Shows a group as a list row with its icon, name and member count line. setInfo fills the views
 * from one group record, and setClick routes taps on the row background.
 */
package game.hero.ui.element.traditional.page.create.course.rv

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.posts.PostsGroupInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCreateCourseGroupBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setOnClick

class RvItemCreateCourseGroup(context: Context) : BaseRvItemConstraintLayout<RvItemCreateCourseGroupBinding>(context) {

    private val binding = RvItemCreateCourseGroupBinding.inflate(inflater, this)
    override val viewBinding: RvItemCreateCourseGroupBinding
        get() = binding

    fun setInfo(info: PostsGroupInfo) {
        viewBinding.ivRvItemCreateCourseGroup.loadImage(info.icon)
        viewBinding.tvRvItemCreateCourseGroupTitle.text = info.name
        // The member count goes through a shared format string resource, so the wording around the
        // number comes from resources rather than from this code.
        viewBinding.tvRvItemCreateCourseGroupCount.text =
            StringUtils.getString(R.string.string_common_group_member_count_format, info.memberCount)
    }

    fun setClick(listener: OnClickListener) {
        viewBinding.bgRvItemCreateCourseGroup.setOnClick(listener)
    }

}

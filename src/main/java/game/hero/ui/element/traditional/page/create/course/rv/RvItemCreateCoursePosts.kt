/*
 * Displays a course post entry as a row with a title and a summary line. setInfo fills both texts,
 * and setClick attaches the listener to the background view.
 */
package game.hero.ui.element.traditional.page.create.course.rv

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCreateCoursePostsBinding
import game.hero.ui.element.traditional.ext.setOnClick
import model.CoursePostsInfo

class RvItemCreateCoursePosts(context: Context) : BaseRvItemConstraintLayout<RvItemCreateCoursePostsBinding>(context) {

    private val binding = RvItemCreateCoursePostsBinding.inflate(inflater, this)
    override val viewBinding: RvItemCreateCoursePostsBinding
        get() = binding

    fun setInfo(info: CoursePostsInfo) {
        viewBinding.tvRvItemCreateCoursePostsTitle.text = info.title
        // The post count and member count are passed in that order. The format string's first
        // placeholder therefore takes the post count, and the second takes the member count.
        viewBinding.tvRvItemCreateCoursePostsInfo.text =
            StringUtils.getString(R.string.string_common_course_posts_info_format, info.postCount, info.memberCount)
    }

    fun setClick(listener: OnClickListener) {
        viewBinding.bgRvItemCreateCoursePosts.setOnClick(listener)
    }

}

/*
 * A list item view for one post linked from a course detail page. It exposes a click hook on its
 * background view and fills a title line plus a formatted info line built from the post's game
 * name and total up count.
 */
package game.hero.ui.element.traditional.page.detail.posts.item.course

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.posts.SelectPostsInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCourseDetailPostsBinding
import game.hero.ui.element.traditional.ext.setClickListener

@SuppressLint("ViewConstructor")
class RvItemCourseDetailPosts(context: Context) :
    BaseRvItemConstraintLayout<RvItemCourseDetailPostsBinding>(context) {

    override val viewBinding = RvItemCourseDetailPostsBinding.inflate(inflater, this)

    fun setClick(listener: OnClickListener?) {
        viewBinding.bgRvItemCourseDetailPosts.setClickListener(listener)
    }

    fun setInfo(info: SelectPostsInfo) {
        viewBinding.tvRvItemCourseDetailPostsTitle.text = info.title
        // The format string receives gameName first and totalUp second, so its placeholders must
        // follow that order.
        viewBinding.tvRvItemCourseDetailPostsInfo.text = StringUtils.getString(
            R.string.string_common_course_posts_info_format,
            info.gameName,
            info.totalUp
        )
    }

}

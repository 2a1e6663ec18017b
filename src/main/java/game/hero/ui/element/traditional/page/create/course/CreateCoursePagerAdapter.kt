/*
 * Supplies the five pages of the give-course pager. Each position maps to one fragment, and every
 * fragment gets the same CreatePostsArgs.
 */
package game.hero.ui.element.traditional.page.create.course

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs

/**
 * 给课程-页面
 *
 */
class CreateCoursePagerAdapter(
    fragment: Fragment, private val args: CreatePostsArgs
) : BaseFragmentPagerAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> CreateCourseEmptyFrag()
            1 -> CreateCourseUserFrag()
            2 -> CreateCourseGroupFrag()
            3 -> CreateCoursePostsFrag()
            4 -> CreateCourseAlbumFrag()
            else -> CreateCourseEmptyFrag()
        }.apply {
            // "mavericks:arg" is the key that Mavericks argument delegates read from.
            arguments = bundleOf("mavericks:arg" to args)
        }
    }

    override fun getCount(): Int {
        // Must match the number of when branches above.
        return 5
    }
}

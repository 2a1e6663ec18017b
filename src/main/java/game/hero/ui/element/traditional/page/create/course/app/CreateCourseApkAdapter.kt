/*
 * Sets up three pages for choosing an app for a course: page 1 shows liked apps, page 2 the other
 * list, and everything else the local apps.
 */
package game.hero.ui.element.traditional.page.create.course.app

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter2

class CreateCourseApkAdapter(fragment: Fragment) : BaseFragmentPagerAdapter2(fragment) {
    override fun getItemCount(): Int = 3

    /**
     * Position 0, and any position outside 1 and 2, falls back to the local app page.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        1 -> CreateCourseLikeApkFrag()
        2 -> CreateCourseTalsaTroFrag()
        else -> CreateCourseLocalApkFrag()
    }
}

package game.hero.ui.element.traditional.page.grade.home

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter

/** The grade page's tabs: today's tasks, then the levels. */
class AlroDorPagerAdapter(fragment: Fragment) : BaseFragmentPagerAdapter(fragment) {
    override fun createFragment(position: Int): Fragment = if (position == 0) AlroDorTaskFrag() else AlroDorGradeFrag()

    override fun getCount() = 2
}

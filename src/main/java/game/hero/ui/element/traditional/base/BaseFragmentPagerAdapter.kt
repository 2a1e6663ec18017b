package game.hero.ui.element.traditional.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pages of a ViewPager hosted by a fragment: the pages are children of that fragment, and only
 * the current page is resumed.
 */
abstract class BaseFragmentPagerAdapter(fragment: Fragment) :
    FragmentStatePagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    abstract fun createFragment(position: Int): Fragment

    final override fun getItem(position: Int): Fragment = createFragment(position)
}

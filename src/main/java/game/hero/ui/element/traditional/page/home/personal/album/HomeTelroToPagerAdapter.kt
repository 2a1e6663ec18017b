package game.hero.ui.element.traditional.page.home.personal.album

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter

class HomeTelroToPagerAdapter(
    fragment: Fragment
) : BaseFragmentPagerAdapter(fragment) {
    /**
     * This count must match the pages handled in createFragment.
     */
    override fun getCount() = 2

    /**
     * Position 1 shows collected albums. Position 0, and any other, falls back to
     * TelroToFragment.
     */
    // staged (people): the two album lists (TelroToFragment, TelroToCollectFragment) are absent;
    // each page is empty until its list returns.
    override fun createFragment(position: Int): Fragment = when (position) {
        // 1 -> TelroToCollectFragment()
        // else -> TelroToFragment()
        else -> Fragment()
    }
}

/*
 * Supplies a two-page pager, building a new fragment instance on each createFragment call.
 */
package game.hero.ui.element.traditional.page.home.personal.album

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.element.traditional.page.home.personal.album.child.TelroToCollectFragment
import game.hero.ui.element.traditional.page.home.personal.album.child.TelroToFragment

class HomeTelroToPagerAdapter(
    fragment: Fragment
) : BaseFragmentPagerAdapter(fragment) {
    /**
     * Must match the cases in createFragment. If this returned more than 2, every extra position
     * would show TelroToFragment.
     */
    override fun getCount() = 2

    /**
     * Position 1 shows collected albums. Position 0, and any other, falls back to
     * TelroToFragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        1 -> TelroToCollectFragment()
        else -> TelroToFragment()
    }
}

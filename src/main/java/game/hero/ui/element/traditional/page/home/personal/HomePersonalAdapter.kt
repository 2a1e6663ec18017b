/*
 * Maps each page position of the home personal pager to its fragment, building a new fragment on
 * every call rather than reusing one. The count of 6 matches the five numbered branches plus the
 * default page at position 0.
 */
package game.hero.ui.element.traditional.page.home.personal

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.element.traditional.page.home.personal.album.HomeTelroToFragment
import game.hero.ui.element.traditional.page.home.personal.like.HomePeldeNoFragment
import game.hero.ui.element.traditional.page.home.personal.play.HomeValteBexFragment
import game.hero.ui.element.traditional.page.home.personal.posts.HomeTalteTorFragment
import game.hero.ui.element.traditional.page.home.personal.reserve.HomePersonalReserveFragment
import game.hero.ui.element.traditional.page.home.personal.stock.HomePersonalStockFragment

class HomePersonalAdapter(fragment: Fragment) : BaseFragmentPagerAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        // Position 0 and anything outside 1-5 fall through to HomeValteBexFragment, so an
        // unexpected position still yields a page.
        return when (position) {
            1 -> HomePersonalStockFragment()
            2 -> HomePeldeNoFragment()
            3 -> HomePersonalReserveFragment()
            4 -> HomeTelroToFragment()
            5 -> HomeTalteTorFragment()
            else -> HomeValteBexFragment()
        }
    }

    /**
     * Covers positions 0 to 5. Raising it without a new branch adds duplicate HomeValteBexFragment
     * pages, and lowering it to 5 drops HomeTalteTorFragment.
     */
    override fun getCount() = 6
}

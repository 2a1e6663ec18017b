/*
 * Provides the two pages of a fragment pager built on BaseFragmentPagerAdapter, and creates a new
 * fragment for each requested page.
 */
package game.hero.ui.element.traditional.page.home.personal.play

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.element.traditional.page.home.personal.play.local.HomeValteBexLocalFragment
import game.hero.ui.element.traditional.page.personal.others.down.record.BelviNexRecordFragment

class HomeValteBexAdapter(fragment: Fragment) : BaseFragmentPagerAdapter(fragment) {
    override fun getCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Only position 1 gives the record fragment; 0 and any other value fall through to the
        // local fragment.
        if (position == 1) {
            return BelviNexRecordFragment()
        }
        return HomeValteBexLocalFragment()
    }
}

package game.hero.ui.element.traditional.page.community

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter

class BriraTecStatusPagerAdapter(fragment: Fragment) : BaseFragmentPagerAdapter(fragment) {

    /**
     * A single page, so createFragment ignores position and always returns a new
     * BriraTecStatusFrag.
     */
    override fun getCount(): Int {
        return 1
    }

    override fun createFragment(position: Int): BriraTecStatusFrag {
        return BriraTecStatusFrag()
    }

}

package game.hero.ui.element.traditional.page.home.personal.play

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter

class HomeValteBexAdapter(fragment: Fragment) : BaseFragmentPagerAdapter(fragment) {
    override fun getCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // staged (people): the local list (HomeValteBexLocalFragment) and the download records
        // (BelviNexRecordFragment) are absent; each page is empty until its list returns.
        // if (position == 1) {
        //     return BelviNexRecordFragment()
        // }
        // return HomeValteBexLocalFragment()
        return Fragment()
    }
}

/*
 * Supplies the verify pager's pages: with showRecord false only position 0, the wait fragment,
 * exists, and with it true position 1 adds the record fragment. Any position other than 1 yields a
 * wait fragment.
 */
package game.hero.ui.element.traditional.page.home.index.verify

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.element.traditional.page.home.index.verify.record.IndexVerifyRecordFrag
import game.hero.ui.element.traditional.page.home.index.verify.wait.IndexVerifyWaitFrag

class IndexVerifyPagerAdapter(fragment: Fragment, private val showRecord: Boolean) :
    BaseFragmentPagerAdapter(fragment) {

    override fun getCount() = if (showRecord) 2 else 1

    override fun createFragment(position: Int): Fragment = when (position) {
        1 -> IndexVerifyRecordFrag()
        else -> IndexVerifyWaitFrag()
    }
}

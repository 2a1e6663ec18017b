/*
 * Supplies the pages of the search home pager. Position 1 gives the album page and any other
 * position gives the apk page, so with getCount at two, page 0 is apk and page 1 is album.
 */
package game.hero.ui.element.traditional.page.search.home

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.element.traditional.page.search.home.album.SearchHomeAlbumFrag
import game.hero.ui.element.traditional.page.search.home.apk.SearchHomeApkFrag

/**搜索首页分页器*/
class SearchHomePagerAdapter(fragment: Fragment) : BaseFragmentPagerAdapter(fragment) {

    override fun createFragment(position: Int): Fragment = when (position) {
        1 -> SearchHomeAlbumFrag()
        else -> SearchHomeApkFrag()
    }

    override fun getCount() = 2
}

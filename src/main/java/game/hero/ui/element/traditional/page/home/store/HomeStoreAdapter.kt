/*
 * Pager adapter for the store home screen with four pages: recommend at 0, reservation at 1,
 * download ranking at 2 and income ranking at 3.
 */
package game.hero.ui.element.traditional.page.home.store

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.element.traditional.page.home.store.ranking.StoreDownloadRankingFrag
import game.hero.ui.element.traditional.page.home.store.ranking.StoreIncomeRankingFrag
import game.hero.ui.element.traditional.page.home.store.recommend.StoreRecommendFrag
import game.hero.ui.element.traditional.page.home.store.reserve.StoreReserveFragment

class HomeStoreAdapter(fragment: Fragment) : BaseFragmentPagerAdapter(fragment) {

    /**
     * Keep this equal to the number of pages createFragment handles; raising it without adding a
     * branch makes each extra page show StoreRecommendFrag.
     */
    override fun getCount(): Int = 4

    /**
     * Builds a new fragment on every call. Any position other than 1 to 3, for example 0 or 5,
     * falls through to the else branch and gets StoreRecommendFrag.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            1 -> {
                //预约
                StoreReserveFragment()
            }
            2 -> {
                //下载排行
                StoreDownloadRankingFrag()
            }
            3 -> {
                //收入排行
                StoreIncomeRankingFrag()
            }

            else -> {
                //推荐
                StoreRecommendFrag()
            }

        }
    }
}

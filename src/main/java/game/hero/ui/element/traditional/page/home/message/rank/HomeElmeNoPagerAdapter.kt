/*
 * Supplies the six ranking pages. Each page is a HomeElmeNoListFrag, and the page's RankUserType
 * is passed in through its arguments bundle.
 */
package game.hero.ui.element.traditional.page.home.message.rank

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import game.hero.data.entity.rank.user.RankUserType
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter

class HomeElmeNoPagerAdapter(
    fragment: Fragment
) : BaseFragmentPagerAdapter(fragment) {

    /**
     * This must stay in step with the positions 0 to 5 mapped in createFragment.
     */
    override fun getCount() = 6

    override fun createFragment(position: Int): HomeElmeNoListFrag {
        val fragment = HomeElmeNoListFrag()
        // Any position outside 0 to 5 falls back to YesterdayExperience, so position 6 would show
        // the same list as position 0.
        val type = when (position) {
            0 -> RankUserType.YesterdayExperience
            1 -> RankUserType.Grade
            2 -> RankUserType.Dloader
            3 -> RankUserType.Invited
            4 -> RankUserType.Like
            5 -> RankUserType.Manager
            else -> RankUserType.YesterdayExperience
        }

        // Mavericks args() reads from this key, so renaming it breaks the args lookup in
        // HomeElmeNoListFrag.
        fragment.arguments = bundleOf("mavericks:arg" to type)

        return fragment
    }
}

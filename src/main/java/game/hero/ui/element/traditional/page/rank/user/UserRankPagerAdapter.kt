/*
 * Builds the five pages of a fragment pager, each a UserRankListFrag whose Mavericks argument sets
 * which user ranking it shows, picked from the page position.
 */
package game.hero.ui.element.traditional.page.rank.user

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import game.hero.data.entity.rank.user.RankUserType
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter

class UserRankPagerAdapter(
    fragment: Fragment
) : BaseFragmentPagerAdapter(fragment) {

    override fun createFragment(position: Int): UserRankListFrag {
        return UserRankListFrag().apply {
            arguments = bundleOf(
                Mavericks.KEY_ARG to when (position) {
                    // Position 0 and any position outside 1 to 4 fall to Manager; for example,
                    // position 3 gives Dloader.
                    1 -> RankUserType.Invited
                    2 -> RankUserType.Like
                    3 -> RankUserType.Dloader
                    4 -> RankUserType.Grade
                    else -> RankUserType.Manager
                }
            )
        }
    }

    override fun getCount(): Int {
        return 5
    }
}

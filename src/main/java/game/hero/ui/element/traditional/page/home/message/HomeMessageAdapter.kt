/*
 * Supplies the three pages of the home message pager, building a new fragment on each call.
 * Position 0 and any unexpected position give the conversation page.
 */
package game.hero.ui.element.traditional.page.home.message

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.element.traditional.page.home.message.conversation.HomeConversationFrag
import game.hero.ui.element.traditional.page.home.message.rank.HomeElmeNoFrag
import game.hero.ui.element.traditional.page.home.message.recommend.HomeMsgRecommendFrag

class HomeMessageAdapter(fragment: Fragment) : BaseFragmentPagerAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            1 -> HomeMsgRecommendFrag()
            2 -> HomeElmeNoFrag()
            else -> HomeConversationFrag()
        }
    }

    /**
     * Must stay in step with createFragment: a count above 3 would show extra conversation pages,
     * because those positions hit the else branch.
     */
    override fun getCount() = 3
}

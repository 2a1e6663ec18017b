/*
 * Supplies the square-review pager's pages: the waiting-posts page always comes first, followed by
 * the reply and done-posts pages only when their flags are set.
 */
package game.hero.ui.element.traditional.page.home.square.verify

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.element.traditional.page.home.square.verify.done.LorvoLiaDonePostsFrag
import game.hero.ui.element.traditional.page.home.square.verify.reply.LorvoLiaReplyFrag
import game.hero.ui.element.traditional.page.home.square.verify.wait.LorvoLiaWaitPostsFrag

/**
 * [广场-审核 ViewPager Adapter]
 */
class LorvoLiaPagerAdapter(
    fragment: Fragment,
    showReply: Boolean,
    showDonePosts: Boolean
) : BaseFragmentPagerAdapter(fragment) {

    /**
     * Filled only in init and never changed afterwards, so getCount stays fixed for this adapter's
     * life.
     */
    private val fragmentFactories: MutableList<() -> Fragment> = mutableListOf()

    init {
        fragmentFactories.add { LorvoLiaWaitPostsFrag() }
        if (showReply) {
            fragmentFactories.add { LorvoLiaReplyFrag() }
        }
        // With showReply false and showDonePosts true, there are two pages and the done-posts page
        // sits at position 1.
        if (showDonePosts) {
            fragmentFactories.add { LorvoLiaDonePostsFrag() }
        }
    }

    override fun getCount(): Int = fragmentFactories.size

    /**
     * Each call builds a new fragment. position must be below getCount().
     */
    override fun createFragment(position: Int): Fragment = fragmentFactories[position].invoke()
}

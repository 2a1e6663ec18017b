/*
 * Builds the three pages of the personal posts pager. Each page gets the same user id as its
 * Mavericks argument.
 */
package game.hero.ui.element.traditional.page.home.personal.posts

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter

@StabilityInferred(parameters = 0)
class HomeTalteTorPagerAdapter(
    private val userId: String?,
    fragment: Fragment,
) : BaseFragmentPagerAdapter(fragment) {

    override fun getCount(): Int {
        return 3
    }

    /**
     * Position 1 gives collected posts and position 2 gives replies. Any other position, 0
     * included, falls back to the user's own posts.
     */
    override fun createFragment(position: Int): BaseTalteTorListFragment<*, *, *> {
        val fragment = when (position) {
            1 -> TalteTorListCollectFragment()
            2 -> TalteTorListReplyFragment()
            else -> TalteTorListPostsFragment()
        }
        // "mavericks:arg" is the key Mavericks reads fragment arguments from. A null userId is
        // stored as is.
        fragment.arguments = bundleOf("mavericks:arg" to userId)
        return fragment
    }
}

/*
 * Supplies the pages of the posts detail pager: the reply list always, plus a verify page second
 * when showVerify is true. Each created fragment gets the posts id as its "mavericks:arg"
 * argument.
 */
package game.hero.ui.element.traditional.page.detail.posts

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.page.detail.posts.reply.PostsDetailReplyFrag
import game.hero.ui.element.traditional.page.verify.posts.detail.VerifyPostsDetailFrag

class PostsDetailPagerAdapter(
    fragment: Fragment,
    private val postsId: String,
    private val showVerify: Boolean
) : BaseFragmentPagerAdapter(fragment) {

    /**
     * With showVerify false this gives 1, so only position 0 is asked for and
     * VerifyPostsDetailFrag is never made.
     */
    override fun getCount() = if (showVerify) 2 else 1

    /**
     * Any position other than 1, including 0, gives the reply fragment.
     */
    override fun createFragment(position: Int): BaseBindingFrag<out ViewBinding> = when (position) {
        1 -> VerifyPostsDetailFrag()
        else -> PostsDetailReplyFrag()
    }
        .apply {
            // The id is stored as a plain String, so both fragments must read their argument as a
            // String.
            arguments = bundleOf("mavericks:arg" to postsId)
        }
}

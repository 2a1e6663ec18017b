/*
 * `ViewPager` adapter with three fixed pages. Position 1 is the like list, position 2 is the album
 * list, and position 0 (or any other value) is the local list. Each page gets the group id as its
 * Mavericks argument.
 */
package game.hero.ui.element.traditional.page.chat.group.files.plus

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.element.traditional.page.chat.group.files.plus.album.GroupChatFilePlusAlbumFrag
import game.hero.ui.element.traditional.page.chat.group.files.plus.like.GroupChatFilePlusLikeFrag
import game.hero.ui.element.traditional.page.chat.group.files.plus.local.GroupChatFilePlusLocalFrag

class ChatGroupFilePlusPagerAdapter(
    fragment: Fragment,
    /**
     * 群组id
     */
    private val groupId: String
) : BaseFragmentPagerAdapter(fragment) {

    override fun getCount(): Int =
        3

    override fun createFragment(position: Int) =
        when (position) {
            1 -> GroupChatFilePlusLikeFrag()
            2 -> GroupChatFilePlusAlbumFrag()
            else -> GroupChatFilePlusLocalFrag()
        }.apply {
            // The same key that `args()` reads, so each page can resolve the group id it lists
            // files for.
            arguments = bundleOf("mavericks:arg" to groupId)
        }

}

/*
 * Supplies a pager with two GroupPlusListFrag pages for the same group, each given
 * DraneTorListArgs under the Mavericks argument key. Position 0 loads the New type and any other
 * position loads Follower.
 */
package game.hero.ui.element.traditional.page.chat.group.plus

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import game.hero.data.entity.chat.group.plus.GroupPlusLoadType
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.holder.impl.chat.group.plus.DraneTorListArgs

class GroupPlusListPagerAdapter(fm: Fragment, private val groupId: String) :
    BaseFragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): GroupPlusListFrag {
        return GroupPlusListFrag().apply {
            // The arguments are set before the fragment is returned, so its fragment-scoped view
            // model can read them when it is created.
            arguments = bundleOf(
                Mavericks.KEY_ARG to DraneTorListArgs(
                    groupId,
                    if (position == 0) {
                        GroupPlusLoadType.New
                    } else {
                        GroupPlusLoadType.Follower
                    }
                )
            )
        }
    }
}

/*
 * Feeds the record screen's pager two list fragments, each told through its Mavericks argument
 * which set of records to load.
 */
package game.hero.ui.element.traditional.page.chat.group.verify

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.holder.impl.chat.verify.record.GroupApplyVerifyRecordArgs

class GroupApplyVerifyRecordPagerAdapter(fragment: Fragment) : BaseFragmentPagerAdapter(fragment) {
    override fun createFragment(position: Int) = GroupApplyVerifyRecordListFrag().apply {
        arguments = bundleOf(
            "mavericks:arg" to when (position) {
                1 -> GroupApplyVerifyRecordArgs.Done
                else -> GroupApplyVerifyRecordArgs.Pending
            }
        )
    }

    /**
     * Must stay in step with the position mapping in createFragment.
     */
    override fun getCount() = 2
}

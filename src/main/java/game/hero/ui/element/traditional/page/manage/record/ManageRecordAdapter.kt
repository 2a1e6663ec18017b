/*
 * Supplies the three pages of the record-management pager, creating a new fragment for each
 * position it is asked for.
 */
package game.hero.ui.element.traditional.page.manage.record

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.element.traditional.page.manage.record.download.ManageDloadRecordFragment
import game.hero.ui.element.traditional.page.manage.record.update.ManageUpdateRecordFrag
import game.hero.ui.element.traditional.page.manage.record.upload.ManageUloadRecordFragment

class ManageRecordAdapter(
    fragment: Fragment
): BaseFragmentPagerAdapter(fragment) {

    /**
     * This count must match the cases handled in createFragment below.
     */
    override fun getCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Position 1 gives ManageUloadRecordFragment and 2 gives ManageUpdateRecordFrag. Position
        // 0, and any value the when does not list, falls to ManageDloadRecordFragment.
        return when (position) {
            1 -> {
                ManageUloadRecordFragment()
            }
            2 -> {
                ManageUpdateRecordFrag()
            }
            else -> {
                ManageDloadRecordFragment()
            }
        }
    }
}

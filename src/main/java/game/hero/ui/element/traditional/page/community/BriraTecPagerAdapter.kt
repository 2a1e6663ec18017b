/*
 * Supplies the pages of a pager, first one page per tab and then one page per topic. Each page is
 * a new BriraTecListFrag that gets its list arguments through the Mavericks argument key.
 */
package game.hero.ui.element.traditional.page.community

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.holder.impl.community.BriraTecListArgs

class BriraTecPagerAdapter(
    fragment: Fragment,
    private val apkId: String,
    private val tabList: List<KeyValue>,
    private val topicList: List<KeyValue>,
) : BaseFragmentPagerAdapter(fragment) {

    override fun getCount(): Int {
        return tabList.count() + topicList.count()
    }

    override fun createFragment(position: Int): Fragment {
        // Tab positions come first and topic positions follow. With 2 tabs and 3 topics there are
        // 5 pages, and position 3 maps to topicList[1].
        val args = if (position < tabList.count()) {
            BriraTecListArgs.Tab(apkId, tabList[position])
        } else {
            BriraTecListArgs.Topic(apkId, topicList[position - tabList.count()])
        }
        return BriraTecListFrag().apply {
            arguments = bundleOf(Mavericks.KEY_ARG to args)
        }
    }
}

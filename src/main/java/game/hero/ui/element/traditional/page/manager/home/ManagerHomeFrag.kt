/*
 * Builds the manager home's pager from ManagerHomeArgs. Each permission flag that is true adds, in
 * order, a tab title and a factory for its page, and both the adapter and the tab layout read that
 * one list. invalidate does nothing because the page draws no view-model state.
 */
package game.hero.ui.element.traditional.page.manager.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.args
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragManagerHomeBinding
import game.hero.ui.element.traditional.page.home.index.verify.IndexVerifyFrag
import game.hero.ui.element.traditional.page.home.square.verify.LorvoLiaFrag
import game.hero.ui.holder.impl.manager.home.ManagerHomeArgs

/**
 * The manager home: a tab for each queue ManagerHomeArgs lets the manager work on (apps to
 * verify; posts and replies to verify).
 */
class ManagerHomeFrag : BaseBindingFrag<FragManagerHomeBinding>() {

    override val layoutRes: Int = R.layout.frag_manager_home

    override val viewBinding: FragManagerHomeBinding by FragmentViewBindingDelegate(FragManagerHomeBinding::class.java, this)

    private val args: ManagerHomeArgs by args()

    override fun invalidate() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_manager_home_title)
        // The report tab (string_manager_home_tab_report_apk) has no page in the tree.
        val tabs = listOfNotNull(
            if (args.canManageGames) R.string.string_manager_home_tab_verify_apk to { IndexVerifyFrag() } else null,
            if (args.canManageComments) R.string.string_manager_home_tab_verify_square to { LorvoLiaFrag() } else null,
        )
        // Count, titles and pages all index the same tabs list. Position 0 is apk verify when
        // canManageGames is true, else square verify; with both flags false the pager is empty.
        viewBinding.vpManagerHome.adapter = object : BaseFragmentPagerAdapter(this) {
            override fun getCount() = tabs.size
            override fun getPageTitle(position: Int): CharSequence = StringUtils.getString(tabs[position].first)
            // Calls the stored lambda, so each request builds a new fragment.
            override fun createFragment(position: Int): Fragment = tabs[position].second()
        }
        // The tab layout takes its titles from getPageTitle above.
        viewBinding.tlManagerHome.setupWithViewPager(viewBinding.vpManagerHome)
    }
}

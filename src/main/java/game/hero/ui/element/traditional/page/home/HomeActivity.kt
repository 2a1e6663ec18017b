package game.hero.ui.element.traditional.page.home

import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import game.hero.ui.element.compose.page.home.index.HomeIndexFragment
import game.hero.ui.element.compose.page.home.square.LanriVexFrag
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.activity.BaseResActivity
import game.hero.ui.element.traditional.page.home.message.HomeMessageFragment
import game.hero.ui.element.traditional.page.home.personal.HomePersonalFragment
import game.hero.ui.element.traditional.page.home.store.HomeStoreFragment

/**
 * The home screen: the home tabs in a pager above a tab bar.
 */
class HomeActivity : BaseResActivity(R.layout.activity_home) {

    /**
     * The tabs whose fragment is built, in the order index, store, square, message, personal. A tab
     * joins here once its fragment compiles: index (compose HomeIndexFragment), store
     * (HomeStoreFragment), square (compose LanriVexFrag), message (HomeMessageFragment), personal
     * (HomePersonalFragment).
     */
    private val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.string_home_tab_index to { HomeIndexFragment() },
        R.string.string_home_tab_store to { HomeStoreFragment() },
        R.string.string_home_tab_square to { LanriVexFrag() },
        R.string.string_home_tab_message to { HomeMessageFragment() },
        R.string.string_home_tab_personal to { HomePersonalFragment() },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pager = ActivityCompat.requireViewById<ViewPager2>(this, R.id.vpHome)
        // Pages change only through the tab bar.
        pager.isUserInputEnabled = false
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size

            override fun createFragment(position: Int) = tabs[position].second()
        }
        // A tab opens its page directly: sweeping across the pages between left lists on them unlaid.
        TabLayoutMediator(ActivityCompat.requireViewById<TabLayout>(this, R.id.tabHome), pager, true, false) { tab, position ->
            tab.setText(tabs[position].first)
        }.attach()
    }

    companion object {
        fun open() {
            ActivityUtils.startActivity(HomeActivity::class.java)
        }

        /** The name the link page (ApkDetailSchemeActivity) calls. */
        fun start() = open()
    }
}

/*
 * Opens the search home screen as an activity whose only content is the SearchHomeFragment
 * returned by createFragment.
 */
package game.hero.ui.element.traditional.page.search.home

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseUnitFragmentActivity

/**搜索首页*/
class SearchHomeActivity : BaseUnitFragmentActivity() {

    companion object {
        /**启动页面*/
        fun launch() {
            // The intent is built from the application context, so a caller does not need an
            // activity reference of its own.
            ActivityUtils.startActivity(Intent(Utils.getApp(), SearchHomeActivity::class.java))
        }
    }

    override fun createFragment(): Fragment = SearchHomeFragment()
}

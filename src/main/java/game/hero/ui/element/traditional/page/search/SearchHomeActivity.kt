/*
 * Hosts the search home screen, showing the fragment from createFragment. The static launch builds
 * its intent from the application context, so a caller needs no activity reference to open it.
 */
package game.hero.ui.element.traditional.page.search

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseUnitFragmentActivity

class SearchHomeActivity : BaseUnitFragmentActivity() {

    companion object {

        fun launch() {
            val intent = Intent(Utils.getApp(), SearchHomeActivity::class.java)
            ActivityUtils.startActivity(intent)
        }

    }

    override fun createFragment(): Fragment = SearchHomeFragment()

}

/*
 * Full-screen activity that hosts only the user ranking fragment. Its companion acts as the
 * launcher and starts it from the application context.
 */
package game.hero.ui.element.traditional.page.rank.user

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseUnitFragmentActivity

internal class UserRankActivity : BaseUnitFragmentActivity() {

    companion object : BaseUnitFragmentActivity.Launcher {
        override fun launch() {
            Intent(Utils.getApp(), UserRankActivity::class.java).apply {
                ActivityUtils.startActivity(this)
            }
        }
    }

    /**
     * Creates a new UserRankFragment instance on each call.
     */
    override fun createFragment(): Fragment = UserRankFragment()

}

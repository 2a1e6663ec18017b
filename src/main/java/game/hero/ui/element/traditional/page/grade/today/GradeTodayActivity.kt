/*
 * Hosts GradeTodayFragment as its single fragment. open starts it from anywhere by building the
 * Intent on the application context, so no caller context is needed.
 */
package game.hero.ui.element.traditional.page.grade.today

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseUnitFragmentActivity

class GradeTodayActivity : BaseUnitFragmentActivity() {

    override fun createFragment(): Fragment = GradeTodayFragment()

    companion object {
        fun open() {
            ActivityUtils.startActivity(Intent(Utils.getApp(), GradeTodayActivity::class.java))
        }
    }
}

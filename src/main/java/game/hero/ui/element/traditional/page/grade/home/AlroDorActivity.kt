/*
 * Opens the grade home screen: the companion starter builds an explicit Intent on the application
 * context and starts it, and the base activity hosts the fragment that createFragment returns.
 */
package game.hero.ui.element.traditional.page.grade.home

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseUnitFragmentActivity

class AlroDorActivity : BaseUnitFragmentActivity() {

    companion object {
        fun startActivity() {
            ActivityUtils.startActivity(Intent(Utils.getApp(), AlroDorActivity::class.java))
        }
    }

    /**
     * The only page hosted is AlroDorFrag.
     */
    override fun createFragment(): Fragment = AlroDorFrag()
}

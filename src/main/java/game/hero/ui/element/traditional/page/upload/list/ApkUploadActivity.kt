/*
 * Hosts ApkUploadFragment as the one fragment of an activity that any code can launch through the
 * companion start.
 */
package game.hero.ui.element.traditional.page.upload.list

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseUnitFragmentActivity

class ApkUploadActivity : BaseUnitFragmentActivity() {

    companion object {
        fun start() {
            // The intent is built from the application context, so callers need no Activity
            // reference.
            ActivityUtils.startActivity(Intent(Utils.getApp(), ApkUploadActivity::class.java))
        }
    }

    override fun createFragment(): Fragment {
        return ApkUploadFragment()
    }
}

/*
 * Hosts the APK upload fragment in an activity that takes no arguments. The companion start()
 * launches it from the application context, so callers need no context of their own.
 */
package game.hero.ui.element.traditional.page.upload

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.activity.BaseUnitFragmentActivity

class ApkUploadActivity constructor() : BaseUnitFragmentActivity() {
    override fun createFragment(): Fragment {
        return ApkUploadFragment()
    }

    companion object ApkUploadLauncher {
        fun start() {
            val context: Context = com.blankj.utilcode.util.Utils.getApp()
            val intent = Intent(context, ApkUploadActivity::class.java)
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
        }
    }
}

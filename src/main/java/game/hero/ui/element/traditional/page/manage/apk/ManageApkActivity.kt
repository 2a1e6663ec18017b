/*
 * Opens a screen that hosts ManageApkByManagerFragment. It can be launched from anywhere through
 * start, which passes its string argument along as an intent extra.
 */
package game.hero.ui.element.traditional.page.manage.apk

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseStringFragmentActivity
import game.hero.ui.element.traditional.page.manage.apk.manager.ManageApkByManagerFragment

class ManageApkActivity : BaseStringFragmentActivity() {

    companion object {

        fun start(args: String) {
            // The intent is built on the application context, so callers need no Activity of their
            // own.
            val intent = Intent(Utils.getApp(), ManageApkActivity::class.java)
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun createFragment(): Fragment {
        return ManageApkByManagerFragment()
    }
}

/*
 * Hosts the report fragment in an activity whose parcelable arguments are ReportArgs. The
 * companion launcher builds the intent, attaches the arguments under the Mavericks extra key and
 * starts the activity.
 */
package game.hero.ui.element.traditional.page.report.apk

import android.content.Context
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.data.entity.report.ReportArgs
import game.hero.ui.element.traditional.page.report.ReportFragment

class ReportApkActivity constructor() : BaseParcelableFragmentActivity<ReportArgs>() {

    override val argsClass: Class<ReportArgs> = ReportArgs::class.java

    override fun createFragment(): Fragment {
        return ReportFragment()
    }

    companion object ReportApkLauncher {

        fun start(args: ReportArgs) {
            // The application context is used because start() receives only the arguments, so
            // callers need no Activity of their own.
            val context: Context = Utils.getApp()
            val intent = android.content.Intent(context, ReportApkActivity::class.java)
            // Mavericks reads the screen arguments from this extra
            intent.putExtra("mavericks:arg", args)
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
        }
    }
}

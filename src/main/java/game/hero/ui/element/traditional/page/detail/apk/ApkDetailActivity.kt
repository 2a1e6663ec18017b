/*
 * Opens the apk detail screen. The companion's launch puts ApkDetailArgs into an Intent under
 * Mavericks.KEY_ARG and starts the activity, and createFragment then supplies ApkDetailFragment to
 * read those arguments.
 */
package game.hero.ui.element.traditional.page.detail.apk

import android.content.Intent
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.detail.apk.ApkDetailArgs

class ApkDetailActivity : BaseParcelableFragmentActivity<ApkDetailArgs>() {
    companion object ApkDetailLauncher {

        fun launch(args: ApkDetailArgs) {
            // Built from the application context, so callers need no Activity of their own to
            // launch this screen.
            val intent = Intent(Utils.getApp(), ApkDetailActivity::class.java)
            intent.putExtra(Mavericks.KEY_ARG, args)
            ActivityUtils.startActivity(intent)
        }

    }

    override fun createFragment(): Fragment {
        return ApkDetailFragment()
    }

}

/*
 * Opens the official APK detail screen. launch puts the arguments into an Intent under a fixed
 * extra key and starts the activity, and createFragment gives the base activity a new
 * ApkDetailFragment.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.detail.apk.official.ApkDetailArgs

class ApkDetailActivity : BaseParcelableFragmentActivity<ApkDetailArgs>() {
    override val argsClass: Class<ApkDetailArgs> = ApkDetailArgs::class.java

    override fun createFragment(): Fragment {
        return ApkDetailFragment()
    }

    companion object {
        fun launch(args: ApkDetailArgs) {
            // Builds the Intent from the application context, so launch can be called without an
            // Activity at hand.
            val intent = Intent(Utils.getApp(), ApkDetailActivity::class.java)
            // This is the key the Mavericks library uses for arguments, so it must stay as
            // written.
            intent.putExtra("mavericks:arg", args)

            ActivityUtils.startActivity(intent)
        }
    }
}

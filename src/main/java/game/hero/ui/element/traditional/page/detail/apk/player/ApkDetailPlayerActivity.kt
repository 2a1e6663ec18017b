/*
 * Hosts the APK detail player screen as a single fragment. launch stores the args in the intent
 * under "mavericks:arg" and builds the intent against the application context, so it can be called
 * without an Activity at hand.
 */
package game.hero.ui.element.traditional.page.detail.apk.player

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.detail.apk.player.ApkDetailPlayerArgs

class ApkDetailPlayerActivity : BaseParcelableFragmentActivity<ApkDetailPlayerArgs>() {

    companion object {

        fun launch(args: ApkDetailPlayerArgs) {
            ActivityUtils.startActivity(
                Intent(Utils.getApp(), ApkDetailPlayerActivity::class.java).putExtra("mavericks:arg", args)
            )
        }
    }

    /**
     * Names the Parcelable type the base activity works with for this screen.
     */
    override val argsClass: Class<ApkDetailPlayerArgs> = ApkDetailPlayerArgs::class.java

    override fun createFragment(args: ApkDetailPlayerArgs): Fragment {
        // A new fragment is returned on each call, and args are not handed to it here.
        return ApkDetailPlayerFrag()
    }
}

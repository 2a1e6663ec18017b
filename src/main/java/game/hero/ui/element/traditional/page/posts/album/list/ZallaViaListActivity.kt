/*
 * Opens the album list screen. Launcher.start packs ZallaViaListArgs into an intent and starts
 * this activity. The base activity then receives the args as ZallaViaListArgs and hosts the
 * fragment returned by createFragment.
 */
package game.hero.ui.element.traditional.page.posts.album.list

import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.posts.list.album.ZallaViaListArgs

@StabilityInferred(parameters = 0)
class ZallaViaListActivity :
    BaseParcelableFragmentActivity<ZallaViaListArgs>() {

    companion object Launcher {

        fun start(args: ZallaViaListArgs) {
            // The application context is used, so start can be called from anywhere without an
            // activity.
            val intent = Intent(Utils.getApp(), ZallaViaListActivity::class.java)
            // The args travel as a parcelable extra under "mavericks:arg"; any code reading this
            // intent must use the same key.
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
    }

    override val argsClass: Class<ZallaViaListArgs> = ZallaViaListArgs::class.java

    override fun createFragment(
        args: ZallaViaListArgs,
    ): Fragment = ZallaViaListFragment()
}

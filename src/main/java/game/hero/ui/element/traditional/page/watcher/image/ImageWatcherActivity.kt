/*
 * Opens the image viewer screen: start puts ImageWatcherArgs into an Intent under the
 * "mavericks:arg" extra and launches it, and createFragment supplies an ImageWatcherFrag as the
 * content.
 */
package game.hero.ui.element.traditional.page.watcher.image

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity

class ImageWatcherActivity : BaseParcelableFragmentActivity<ImageWatcherArgs>() {

    override val argsClass = ImageWatcherArgs::class.java

    override fun createFragment(args: ImageWatcherArgs): Fragment = ImageWatcherFrag()

    companion object {

        // The Intent is built from the application context, so callers need no Activity at hand.
        fun start(args: ImageWatcherArgs) {
            ActivityUtils.startActivity(
                Intent(
                    Utils.getApp(), ImageWatcherActivity::class.java
                ).putExtra("mavericks:arg", args)
            )
        }
    }
}

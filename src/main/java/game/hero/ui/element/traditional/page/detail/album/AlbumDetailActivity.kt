/*
 * Hosts the album detail screen, showing an AlbumDetailFragment for AlbumDetailArgs. The companion
 * start method launches it from anywhere using the application context.
 */
package game.hero.ui.element.traditional.page.detail.album

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.detail.album.AlbumDetailArgs

class AlbumDetailActivity : BaseParcelableFragmentActivity<AlbumDetailArgs>() {

    override val argsClass = AlbumDetailArgs::class.java

    override fun createFragment(args: AlbumDetailArgs): Fragment =
        AlbumDetailFragment()

    companion object {
        fun start(args: AlbumDetailArgs) {
            val intent = Intent(Utils.getApp(), AlbumDetailActivity::class.java)

            with(intent) {
                // The args are stored under the Mavericks argument key, so the hosted fragment's
                // args() delegate can read them back.
                putExtra("mavericks:arg", args)
            }

            ActivityUtils.startActivity(intent)
        }
    }
}

/*
 * Hosts AlbumInsertFragment as its single fragment and declares AlbumInsertArgs as its parcelable
 * argument type. start builds the intent from the application context, so callers need no Activity
 * at hand.
 */
package game.hero.ui.element.traditional.page.album.insert

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.album.insert.AlbumInsertArgs

class AlbumInsertActivity : BaseParcelableFragmentActivity<AlbumInsertArgs>() {

    override val argsClass = AlbumInsertArgs::class.java

    override fun createFragment(args: AlbumInsertArgs): Fragment = AlbumInsertFragment()

    companion object {
        fun start(args: AlbumInsertArgs) {
            val intent = Intent(Utils.getApp(), AlbumInsertActivity::class.java)
            // This is the extra key that Mavericks uses for view-model arguments.
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
    }
}

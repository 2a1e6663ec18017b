/*
 * Hosts CreateAlbumFragment in an activity that gets CreateAlbumArgs from its intent. The
 * companion builds those args from an optional string and starts the activity with the application
 * context.
 */
package game.hero.ui.element.traditional.page.create.album

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.create.album.CreateAlbumArgs

class CreateAlbumActivity : BaseParcelableFragmentActivity<CreateAlbumArgs>() {

    override val argsClass = CreateAlbumArgs::class.java

    override fun createFragment(args: CreateAlbumArgs): Fragment = CreateAlbumFragment()

    companion object IntentStarter {

        fun start(value: String?) {
            val args = CreateAlbumArgs(value)
            val intent = Intent(Utils.getApp(), CreateAlbumActivity::class.java)
            // "mavericks:arg" is the key that Mavericks uses for its view-model arguments.
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }

    }

}

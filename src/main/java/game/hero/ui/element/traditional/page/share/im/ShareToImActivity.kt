/*
 * Hosts the share-to-conversation screen: start puts the ImShare payload into an intent and
 * launches this activity, whose createFragment returns a fresh ShareToImFragment.
 */
package game.hero.ui.element.traditional.page.share.im

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.lib.im.entity.ImShare
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity

class ShareToImActivity :
    BaseParcelableFragmentActivity<ImShare>() {
    companion object Launcher {
        fun start(info: ImShare) {
            val intent = Intent(Utils.getApp(), ShareToImActivity::class.java)
            // Uses the Mavericks argument key as the extra name.
            intent.putExtra("mavericks:arg", info)
            ActivityUtils.startActivity(intent)
        }
    }

    override val argsClass: Class<ImShare> = ImShare::class.java
    override fun createFragment(args: ImShare): Fragment {
        return ShareToImFragment()
    }
}

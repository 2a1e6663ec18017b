/*
 * Activity shell that hosts ChatHomeFragment and carries its ChatHomeArgs in the Intent. Callers
 * go through start(), which builds the Intent from the application context, so no Activity
 * reference is needed.
 */
package game.hero.ui.element.traditional.page.message.home

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.chat.ChatHomeArgs

class ChatHomeActivity : BaseParcelableFragmentActivity<ChatHomeArgs>() {

    companion object {
        fun start(args: ChatHomeArgs) {
            Intent(Utils.getApp(), ChatHomeActivity::class.java).apply {
                // Key under which Mavericks looks up the screen arguments
                putExtra("mavericks:arg", args)
                ActivityUtils.startActivity(this)
            }
        }
    }

    override fun createFragment(): Fragment {
        // Created with no arguments set here, because the screen's args travel in this Activity's
        // Intent extra.
        return ChatHomeFragment()
    }
}

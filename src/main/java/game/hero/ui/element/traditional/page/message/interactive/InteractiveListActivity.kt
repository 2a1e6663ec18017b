/*
 * Hosts InteractiveListFragment in an activity. start() builds the intent from the application
 * context and puts the session id under the "mavericks:arg" extra key. It can therefore launch
 * from anywhere, with no Activity reference needed.
 */
package game.hero.ui.element.traditional.page.message.interactive

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseStringFragmentActivity

class InteractiveListActivity : BaseStringFragmentActivity() {

    companion object {

        fun start(sessionId: String) {
            val starter = Intent(Utils.getApp(), InteractiveListActivity::class.java)
                .apply {
                    putExtra("mavericks:arg", sessionId)
                }
            ActivityUtils.startActivity(starter)
        }

    }

    override fun createFragment(): Fragment {
        return InteractiveListFragment()
    }

}

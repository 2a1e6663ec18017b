/*
 * Opens a screen hosting the contribution list fragment. It can be started from anywhere through
 * the application context, with a session id passed as an intent extra.
 */
package game.hero.ui.element.traditional.page.message.contribute

import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseStringFragmentActivity

@StabilityInferred(parameters = 0)
class ContributeListActivity : BaseStringFragmentActivity() {
    override fun createFragment(): Fragment {
        return ContributeListFragment()
    }

    companion object {
        fun start(sessionId: String) {
            val intent = Intent(Utils.getApp(), ContributeListActivity::class.java)
            // The session id goes under the extra key that Mavericks reads view-model arguments
            // from.
            intent.putExtra("mavericks:arg", sessionId)
            ActivityUtils.startActivity(intent)
        }
    }
}

/*
 * Hosts the group join-request record screen: start launches this activity from the application
 * context through ActivityUtils, and the base activity then shows whatever fragment createFragment
 * returns, here the tabbed record fragment.
 */
package game.hero.ui.element.traditional.page.chat.group.verify

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseUnitFragmentActivity

class GroupApplyVerifyRecordActivity : BaseUnitFragmentActivity() {
    companion object {
        fun start() {
            ActivityUtils.startActivity(
                Intent(Utils.getApp(), GroupApplyVerifyRecordActivity::class.java)
            )
        }
    }

    override fun createFragment(): Fragment {
        return GroupApplyVerifyRecordFrag()
    }
}

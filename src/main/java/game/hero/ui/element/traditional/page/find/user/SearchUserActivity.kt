/*
 * Activity for user search that hosts a single SearchUserFrag and offers a static start entry
 * point.
 */
package game.hero.ui.element.traditional.page.find.user

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseUnitFragmentActivity

/**
 * 搜索-用户
 */
class SearchUserActivity : BaseUnitFragmentActivity() {

    companion object {
        /**
         * Builds the Intent from the application context, so callers need no Activity reference.
         */
        fun start() {
            ActivityUtils.startActivity(Intent(Utils.getApp(), SearchUserActivity::class.java))
        }
    }

    /**
     * The base activity hosts whatever fragment this returns.
     */
    override fun createFragment(): Fragment = SearchUserFrag()
}

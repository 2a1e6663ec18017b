/*
 * Opens a screen that hosts CreateCommentFragment. The companion's launch builds an explicit
 * Intent from the application context, stores the possibly-null apkId under Mavericks.KEY_ARG, and
 * starts it.
 */
package game.hero.ui.element.traditional.page.create.comment

import android.content.Intent
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseStringFragmentActivity

class CreateCommentActivity : BaseStringFragmentActivity() {
    companion object CreateCommentLauncher {
        fun launch(apkId: String?) {
            val intent = Intent(Utils.getApp(), CreateCommentActivity::class.java)
            intent.putExtra(Mavericks.KEY_ARG, apkId)
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * Set to true to match launch, which may store a null apkId as the argument.
     */
    override val argsCanBeNull: Boolean
        get() = true

    override fun createFragment(): Fragment {
        return CreateCommentFragment()
    }
}

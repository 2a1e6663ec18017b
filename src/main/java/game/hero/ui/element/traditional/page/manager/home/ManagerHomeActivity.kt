/*
 * Starts the manager home from anywhere through the application context and hosts one
 * ManagerHomeFrag, which reads its ManagerHomeArgs.
 */
package game.hero.ui.element.traditional.page.manager.home

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.manager.home.ManagerHomeArgs

/** The manager home, which the personal tab's settings button opens for managers. */
class ManagerHomeActivity : BaseParcelableFragmentActivity<ManagerHomeArgs>() {

    companion object {

        fun start(args: ManagerHomeArgs) {
            val intent = Intent(Utils.getApp(), ManagerHomeActivity::class.java)
            // "mavericks:arg" is the key Mavericks' args() delegate reads, so ManagerHomeFrag
            // finds these arguments.
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * The class of the Parcelable args that the base activity hands to createFragment.
     */
    override val argsClass: Class<ManagerHomeArgs> = ManagerHomeArgs::class.java

    override fun createFragment(args: ManagerHomeArgs): Fragment = ManagerHomeFrag()
}

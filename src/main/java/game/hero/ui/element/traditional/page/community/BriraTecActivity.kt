/*
 * Opens a screen that hosts a BriraTecFrag fragment, with a BriraTecArgs object carried in the
 * launching intent's extras.
 */
package game.hero.ui.element.traditional.page.community

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.community.BriraTecArgs

class BriraTecActivity : BaseParcelableFragmentActivity<BriraTecArgs>() {

    companion object {
        fun start(args: BriraTecArgs) {
            ActivityUtils.startActivity(Intent(Utils.getApp(), BriraTecActivity::class.java).apply {
                // The args are stored under the "mavericks:arg" extra key, so any code reading
                // them back must use this same key.
                putExtra("mavericks:arg", args)
            })
        }
    }

    override val argsClass: Class<BriraTecArgs> = BriraTecArgs::class.java

    /**
     * Each call builds a new fragment instance.
     */
    override fun createFragment(): Fragment {
        return BriraTecFrag()
    }
}

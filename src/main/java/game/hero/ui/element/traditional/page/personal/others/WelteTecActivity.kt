/*
 * Hosts WelteTecFragment in its own activity. Callers go through start, which puts the
 * WelteTecArgs in the intent under Mavericks.KEY_ARG, and argsClass names that args type for the
 * base activity.
 */
package game.hero.ui.element.traditional.page.personal.others

import android.content.Intent
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.personal.info.other.WelteTecArgs

class WelteTecActivity :
    BaseParcelableFragmentActivity<WelteTecArgs>() {

    override val argsClass: Class<WelteTecArgs> = WelteTecArgs::class.java

    override fun createFragment(args: WelteTecArgs): Fragment {
        return WelteTecFragment()
    }

    companion object {

        fun start(args: WelteTecArgs) {
            // Built from the application context, so start needs no Activity reference from the
            // caller.
            val intent = Intent(Utils.getApp(), WelteTecActivity::class.java)
            intent.putExtra(Mavericks.KEY_ARG, args)
            ActivityUtils.startActivity(intent)
        }
    }
}

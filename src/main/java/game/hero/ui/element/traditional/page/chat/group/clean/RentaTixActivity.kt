/*
 * Opens a screen that hosts the group-clean fragment, passing RentaTixArgs as a parcelable Intent
 * extra that the base activity reads back through argsClass.
 */
package game.hero.ui.element.traditional.page.chat.group.clean

import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.chat.group.clean.RentaTixArgs

@StabilityInferred(parameters = 0)
class RentaTixActivity : BaseParcelableFragmentActivity<RentaTixArgs>() {

    companion object {

        fun start(args: RentaTixArgs) {
            val intent = Intent(Utils.getApp(), RentaTixActivity::class.java)
            // The key matches the one Mavericks uses for screen arguments, so the extra can be
            // read back as Mavericks-style args.
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
    }

    override val argsClass: Class<RentaTixArgs> = RentaTixArgs::class.java

    override fun createFragment(args: RentaTixArgs): Fragment = RentaTixFrag()

}

/*
 * Opens the patch detail screen as one PatchDetailFrag. launch stores PatchDetailArgs in the
 * intent under "mavericks:arg" and starts the activity, and argsClass tells the base activity
 * which Parcelable type that extra holds.
 */
package game.hero.ui.element.traditional.page.detail.patch

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.detail.patch.PatchDetailArgs

class PatchDetailActivity : BaseParcelableFragmentActivity<PatchDetailArgs>() {

    companion object {

        fun launch(args: PatchDetailArgs) {
            ActivityUtils.startActivity(
                Intent(Utils.getApp(), PatchDetailActivity::class.java).putExtra("mavericks:arg", args)
            )
        }
    }

    override val argsClass: Class<PatchDetailArgs> = PatchDetailArgs::class.java

    /**
     * Builds a fresh fragment without passing args to it in this call.
     */
    override fun createFragment(args: PatchDetailArgs): Fragment {
        return PatchDetailFrag()
    }
}

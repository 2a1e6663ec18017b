/*
 * Hosts a GroupPlusFrag inside an activity typed by GroupPlusArgs, and launch starts it with those
 * args stored in the intent under Mavericks.KEY_ARG.
 */
package game.hero.ui.element.traditional.page.chat.group.plus

import android.content.Intent
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.chat.group.plus.GroupPlusArgs

class GroupPlusActivity : BaseParcelableFragmentActivity<GroupPlusArgs>() {

    override val argsClass: Class<GroupPlusArgs> = GroupPlusArgs::class.java

    override fun createFragment(): Fragment {
        return GroupPlusFrag()
    }

    companion object {
        fun launch(args: GroupPlusArgs) {
            // The intent is built from the application context, so callers need no Activity
            // reference to launch this screen.
            val intent = Intent(Utils.getApp(), GroupPlusActivity::class.java)
            intent.putExtra(Mavericks.KEY_ARG, args)
            ActivityUtils.startActivity(intent)
        }
    }
}

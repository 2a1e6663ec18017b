/*
 * Hosts GroupAutoJoinFrag for parcelable GroupAutoJoinArgs. The static launch starts it from the
 * application context, so callers need no Activity.
 */
package game.hero.ui.element.traditional.page.chat.group.join

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.chat.group.join.GroupAutoJoinArgs

class GroupAutoJoinActivity : BaseParcelableFragmentActivity<GroupAutoJoinArgs>() {

    override val argsClass: Class<GroupAutoJoinArgs> = GroupAutoJoinArgs::class.java

    override fun createFragment(args: GroupAutoJoinArgs): Fragment {
        return GroupAutoJoinFrag()
    }

    companion object {
        fun launch(args: GroupAutoJoinArgs) {
            val intent = Intent(Utils.getApp(), GroupAutoJoinActivity::class.java)
            // Mavericks reads fragment arguments from the "mavericks:arg" extra key.
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
    }
}

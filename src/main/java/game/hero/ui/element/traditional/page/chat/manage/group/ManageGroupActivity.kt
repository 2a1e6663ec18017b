/*
 * Opens the screen that hosts ManageGroupFragment, declaring ManageGroupArgs as the argument type
 * through argsClass. start builds an explicit intent from the application context and launches it
 * through ActivityUtils, so callers need no Activity of their own.
 */
package game.hero.ui.element.traditional.page.chat.manage.group

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.chat.manage.group.ManageGroupArgs

class ManageGroupActivity : BaseParcelableFragmentActivity<ManageGroupArgs>() {

    companion object {

        fun start(args: ManageGroupArgs) {
            val intent = Intent(Utils.getApp(), ManageGroupActivity::class.java)
            // The args are carried as a Parcelable extra under this fixed key.
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }

    }

    override val argsClass: Class<ManageGroupArgs> = ManageGroupArgs::class.java

    override fun createFragment(args: ManageGroupArgs): Fragment {
        return ManageGroupFragment()
    }

}

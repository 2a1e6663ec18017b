/*
 * Starts an activity that hosts the record-management page. start builds and launches the Intent
 * carrying a ManageRecordArgs, and argsClass and createFragment are the base activity's hooks for
 * that argument type and for the page fragment.
 */
package game.hero.ui.element.traditional.page.manage.record

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.manage.record.ManageRecordArgs

class ManageRecordActivity : BaseParcelableFragmentActivity<ManageRecordArgs>() {

    companion object {

        fun start(args: ManageRecordArgs) {
            // Utils.getApp() supplies the application context, so callers need no Activity to open
            // this screen.
            val intent = Intent(Utils.getApp(), ManageRecordActivity::class.java)
            // The args go under the key the Mavericks library uses for its arguments.
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
    }

    override val argsClass: Class<ManageRecordArgs> = ManageRecordArgs::class.java

    override fun createFragment(args: ManageRecordArgs): Fragment {
        return ManageRecordFragment()
    }
}

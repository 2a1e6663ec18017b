package game.hero.ui.element.traditional.page.manage.record

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.p0_2
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.manage.record.ManageRecordArgs

class ManageRecordActivity : BaseParcelableFragmentActivity<ManageRecordArgs>() {

    companion object {

        fun start(args: ManageRecordArgs) {
            val intent = Intent(p0_2.a(), ManageRecordActivity::class.java)
            // The args travel under the "mavericks:arg" extra key, so any code reading them from
            // this intent must use the same key.
            intent.putExtra("mavericks:arg", args)
            com.blankj.utilcode.util.a_2.i(intent)
        }
    }

    override val argsClass: Class<ManageRecordArgs> = ManageRecordArgs::class.java

    override fun createFragment(args: ManageRecordArgs): Fragment {
        return ManageRecordFragment()
    }
}

/*
 * Hosts a RecordContainerFragment in a BaseUnitFragmentActivity; launch needs no caller context,
 * building an explicit intent for this activity and passing it to a.O0.
 */
package game.hero.ui.element.traditional.page.record

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.a
import com.blankj.utilcode.util.l1_2
import game.hero.ui.element.traditional.base.activity.BaseUnitFragmentActivity

class RecordContainerActivity : BaseUnitFragmentActivity() {
    companion object {
        fun launch() {
            val intent = Intent(l1_2.a(), RecordContainerActivity::class.java)
            a.O0(intent)
        }
    }

    override fun createFragment(): Fragment {
        return RecordContainerFragment()
    }
}

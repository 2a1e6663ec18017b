/*
 * A screen that opens the APK upload preparation page from an ApkUloadPrepareArgs value. The base
 * activity reads the value back through argsClass and hands it to createFragment, which returns
 * the preparation fragment.
 */
package game.hero.ui.element.traditional.page.upload.prepare

import android.content.Intent
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.upload.prepare.ApkUloadPrepareArgs

class ApkUloadPrepareActivity : BaseParcelableFragmentActivity<ApkUloadPrepareArgs>() {
    companion object {
        fun start(args: ApkUloadPrepareArgs) {
            // The intent is built from the application context, so this can be called without an
            // activity at hand. The args ride under the Mavericks argument key.
            val intent = Intent(Utils.getApp(), ApkUloadPrepareActivity::class.java)
            intent.putExtra(Mavericks.KEY_ARG, args)
            ActivityUtils.startActivity(intent)
        }
    }

    override val argsClass: Class<ApkUloadPrepareArgs> = ApkUloadPrepareArgs::class.java

    override fun createFragment(args: ApkUloadPrepareArgs): Fragment {
        // The args passed in are not used when creating the fragment.
        return ApkUloadPrepareFrag()
    }
}

/*
 * Hosts ApkTypeFilterFragment in an activity that takes a parcelable ApkTypeFilterArgs. start
 * stores the args under the Mavericks argument key, and argsClass tells the base class which type
 * to read back.
 */
package game.hero.ui.element.traditional.page.type

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.o0_2
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.type.ApkTypeFilterArgs

class ApkTypeFilterActivity : BaseParcelableFragmentActivity<ApkTypeFilterArgs>() {

  companion object {
    fun start(args: ApkTypeFilterArgs) {
      val intent = Intent(o0_2.a(), ApkTypeFilterActivity::class.java)
      // This key is the one Mavericks args delegates read, so the hosted fragment can reach these
      // arguments.
      intent.putExtra("mavericks:arg", args)
      a_2.i(intent)
    }
  }

  override val argsClass: Class<ApkTypeFilterArgs> = ApkTypeFilterArgs::class.java

  override fun createFragment(): Fragment = ApkTypeFilterFragment()

}

/*
 * Hosts the user-management screen as a single fragment, with ManageUserArgs as its parcelable
 * arguments.
 */
package game.hero.ui.element.traditional.page.chat.manage.user

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.chat.manage.user.ManageUserArgs

class ManageUserActivity : BaseParcelableFragmentActivity<ManageUserArgs>() {
  override val argsClass: Class<ManageUserArgs> = ManageUserArgs::class.java

  override fun createFragment(args: ManageUserArgs): Fragment = ManageUserFragment(
  )

  companion object {
    fun start(
      args: ManageUserArgs,
    ) {
      // Uses the application context, so callers need no Activity to open this screen.
      val intent = Intent(Utils.getApp(), ManageUserActivity::class.java)
      // The key is the Mavericks library's argument key, and argsClass names the type the base
      // class reads back.
      intent.putExtra("mavericks:arg", args)
      ActivityUtils.startActivity(intent)
    }
  }
}

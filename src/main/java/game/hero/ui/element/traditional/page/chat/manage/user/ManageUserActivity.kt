package game.hero.ui.element.traditional.page.chat.manage.user

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.p0_2
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.chat.manage.user.ManageUserArgs

class ManageUserActivity : BaseParcelableFragmentActivity<ManageUserArgs>() {
  override val argClass: Class<ManageUserArgs> = ManageUserArgs::class.java

  override fun createFragment(args: ManageUserArgs): Fragment = ManageUserFragment(
  )

  companion object {
    fun launch(
      args: ManageUserArgs,
    ) {
      val intent = Intent(p0_2.a(), ManageUserActivity::class.java)
      // Mavericks keeps fragment args under this key, and the args must be read back with the same
      // key.
      intent.putExtra("mavericks:arg", args)
      a_2.i(intent)
    }
  }
}

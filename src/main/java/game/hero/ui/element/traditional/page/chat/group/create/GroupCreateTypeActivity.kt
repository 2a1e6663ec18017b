/*
 * Hosts the group-type choice screen by handing the base activity a GroupCreateTypeFrag as its
 * content.
 */
package game.hero.ui.element.traditional.page.chat.group.create

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseUnitFragmentActivity

class GroupCreateTypeActivity : BaseUnitFragmentActivity() {

  override fun createFragment(): Fragment {
    return GroupCreateTypeFrag()
  }

  companion object {

    fun start() {
      // Starts from the application context, so callers need no activity of their own.
      ActivityUtils.startActivity(Intent(Utils.getApp(), GroupCreateTypeActivity::class.java))
    }

  }

}

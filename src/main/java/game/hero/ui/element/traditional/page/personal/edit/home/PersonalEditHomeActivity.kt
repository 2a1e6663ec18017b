/*
 * Hosts PersonalEditHomeFragment for a UserEditArgs parcel, with argsClass naming that parcel type
 * for the base activity. open() starts it from the application context and stores args under
 * "mavericks:arg", the key Mavericks uses for fragment arguments.
 */
package game.hero.ui.element.traditional.page.personal.edit.home

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.personal.edit.UserEditArgs

class PersonalEditHomeActivity : BaseParcelableFragmentActivity<UserEditArgs>() {

    override val argsClass = UserEditArgs::class.java

    override fun createFragment(args: UserEditArgs): Fragment = PersonalEditHomeFragment()

    companion object {
        fun open(args: UserEditArgs) {
            val intent = Intent(Utils.getApp(), PersonalEditHomeActivity::class.java)
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
    }
}

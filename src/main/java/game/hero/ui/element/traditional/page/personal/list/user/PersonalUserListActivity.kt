/*
 * Hosts PersonalUserListFrag for a PersonalUserListArgs parcel. open() builds an intent from the
 * application context, puts the args under Mavericks.KEY_ARG and starts it; argsClass gives the
 * base activity the parcel type.
 */
package game.hero.ui.element.traditional.page.personal.list.user

import android.content.Intent
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.personal.list.user.PersonalUserListArgs

class PersonalUserListActivity : BaseParcelableFragmentActivity<PersonalUserListArgs>() {

    override val argsClass: Class<PersonalUserListArgs> = PersonalUserListArgs::class.java

    override fun createFragment(args: PersonalUserListArgs): Fragment = PersonalUserListFrag()

    companion object {
        fun open(args: PersonalUserListArgs) {
            ActivityUtils.startActivity(Intent(Utils.getApp(), PersonalUserListActivity::class.java).putExtra(Mavericks.KEY_ARG, args))
        }
    }
}

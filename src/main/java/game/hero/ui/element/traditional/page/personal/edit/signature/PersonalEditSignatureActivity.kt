/*
 * Starts the signature editing screen with the existing signature text as its argument, and
 * supplies the fragment that the screen shows.
 */
package game.hero.ui.element.traditional.page.personal.edit.signature

import android.content.Intent
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseStringFragmentActivity

class PersonalEditSignatureActivity : BaseStringFragmentActivity() {

    companion object {
        fun start(origin: String) {
            // The intent is built on the application context, so start needs no Activity reference
            // from its caller.
            val intent = Intent(Utils.getApp(), PersonalEditSignatureActivity::class.java)
            intent.putExtra(Mavericks.KEY_ARG, origin)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun createFragment(): Fragment {
        return PersonalEditSignatureFragment()
    }

}

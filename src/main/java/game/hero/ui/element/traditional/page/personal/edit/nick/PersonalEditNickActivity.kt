/*
 * Starts the nick editing screen with the current nick as its only argument, and supplies the
 * fragment that the screen shows.
 */
package game.hero.ui.element.traditional.page.personal.edit.nick

import android.content.Intent
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseStringFragmentActivity

class PersonalEditNickActivity : BaseStringFragmentActivity() {

    companion object {
        fun start(nick: String) {
            val intent = Intent(Utils.getApp(), PersonalEditNickActivity::class.java)
            // The nick is stored under Mavericks.KEY_ARG, the key Mavericks reads a screen's
            // arguments from.
            intent.putExtra(Mavericks.KEY_ARG, nick)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun createFragment(): Fragment {
        return PersonalEditNickFragment()
    }
}

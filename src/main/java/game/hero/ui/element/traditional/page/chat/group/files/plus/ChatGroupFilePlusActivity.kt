/*
 * Activity that hosts `ChatGroupFilePlusFrag`. Its `launch` function opens the activity from the
 * application context, carrying a group id string.
 */
package game.hero.ui.element.traditional.page.chat.group.files.plus

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseStringFragmentActivity

class ChatGroupFilePlusActivity : BaseStringFragmentActivity() {

    companion object {

        fun launch(args: String) {
            val intent = Intent(
                Utils.getApp(),
                ChatGroupFilePlusActivity::class.java
            )
            // "mavericks:arg" is the key Mavericks uses for a screen's argument, which the
            // fragment reads through `args()`.
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }

    }

    override fun createFragment(): Fragment = ChatGroupFilePlusFrag()

}

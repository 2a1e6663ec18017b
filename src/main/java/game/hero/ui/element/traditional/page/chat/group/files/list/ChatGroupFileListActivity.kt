/*
 * Opens the group file list screen, whose content is the fragment returned by createFragment.
 */
package game.hero.ui.element.traditional.page.chat.group.files.list

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseStringFragmentActivity

class ChatGroupFileListActivity : BaseStringFragmentActivity() {

    override fun createFragment(): Fragment = ChatGroupFileListFrag()

    companion object {
        // Uses the application context, so callers need no activity; args becomes the fragment's
        // groupId argument.
        fun start(args: String) {
            val intent = Intent(Utils.getApp(), ChatGroupFileListActivity::class.java).apply {
                // Mavericks reads the fragment argument from this extra
                this.putExtra("mavericks:arg", args)
            }
            ActivityUtils.startActivity(intent)
        }
    }

}

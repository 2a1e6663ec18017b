/*
 * Shows the chat home screen by hosting one ChatHomeFragment in a base activity that takes
 * parcelable arguments. The companion launcher puts ChatHomeArgs into an Intent extra under the
 * Mavericks argument key, then starts this activity.
 */
package game.hero.ui.element.traditional.page.chat.home

import android.content.Intent

import androidx.fragment.app.Fragment

import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.chat.home.ChatHomeArgs

// 聊天 Activity
class ChatHomeActivity : BaseParcelableFragmentActivity<ChatHomeArgs>() {
    override fun createFragment(): Fragment {
        return ChatHomeFragment()
    }

    /**
     * Names the parcelable type of ChatHomeArgs for the base activity.
     */
    override val argsClass: Class<ChatHomeArgs> = ChatHomeArgs::class.java

    /**
     * Builds the Intent from the application context, so callers need no Activity reference.
     */
    companion object Launcher {
        /**
         * 启动 Activity
         * @param args 聊天HomeArgs参数
         */
        fun start(args: ChatHomeArgs) {
            // 创建 Intent 对象，指定启动的 Activity
            val intent = Intent(Utils.getApp(), ChatHomeActivity::class.java)
            // 将聊天HomeArgs参数放入 Intent 中
            intent.putExtra(Mavericks.KEY_ARG, args)
            // 启动 Activity
            ActivityUtils.startActivity(intent)
        }
    }
}

/*
 * Hosts GroupUserFragment for a group's member list. start launches it from the application
 * context and stores the GroupUserArgs under the "mavericks:arg" extra, which the fragment's
 * Mavericks args() delegate reads, so createFragment does not pass its parameter on.
 */
package game.hero.ui.element.traditional.page.chat.group.user

import android.content.Intent

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.chat.group.user.GroupUserArgs

/**
 * @description :群聊用户管理
 */
class GroupUserActivity : BaseParcelableFragmentActivity<GroupUserArgs>() {
    override val argsClass = GroupUserArgs::class.java

    override fun createFragment(args: GroupUserArgs): Fragment {
        return GroupUserFragment()
    }

    companion object {
        fun start(args: GroupUserArgs) {
            val intent = Intent(Utils.getApp(), GroupUserActivity::class.java)
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
    }
}

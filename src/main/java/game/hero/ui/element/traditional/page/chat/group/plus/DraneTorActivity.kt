package game.hero.ui.element.traditional.page.chat.group.plus

import android.content.Intent

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.chat.group.plus.DraneTorArgs

/**
 * @description :群聊用户管理
 */
class DraneTorActivity : BaseParcelableFragmentActivity<DraneTorArgs>() {
    override val argsClass = DraneTorArgs::class.java

    override fun createFragment(args: DraneTorArgs): Fragment {
        return DraneTor()
    }

    companion object {
        /**
         * Keep the extra key "mavericks:arg". It is the key the Mavericks args() delegate reads,
         * so the fragment gets its DraneTorArgs from this extra and createFragment can ignore
         * its parameter.
         */
        fun start(args: DraneTorArgs) {
            val intent = Intent(Utils.getApp(), DraneTorActivity::class.java)
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
    }
}

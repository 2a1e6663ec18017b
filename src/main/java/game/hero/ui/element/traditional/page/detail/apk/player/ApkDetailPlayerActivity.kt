package game.hero.ui.element.traditional.page.detail.apk.player

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.p0_2
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.detail.apk.player.ApkDetailPlayerArgs

class ApkDetailPlayerActivity : BaseParcelableFragmentActivity<ApkDetailPlayerArgs>() {

    companion object {

        /**
         * The args travel as an intent extra under "mavericks:arg", the same key
         * PostsDetailPagerAdapter uses for fragment arguments.
         */
        fun launch(args: ApkDetailPlayerArgs) {
            a_2.i(
                Intent(p0_2.a(), ApkDetailPlayerActivity::class.java).putExtra("mavericks:arg", args)
            )
        }
    }

    override val argsClass: Class<ApkDetailPlayerArgs> = ApkDetailPlayerArgs::class.java

    override fun createFragment(args: ApkDetailPlayerArgs): Fragment {
        // The args parameter is not passed on; the fragment is created bare.
        return ApkDetailPlayerFrag()
    }
}

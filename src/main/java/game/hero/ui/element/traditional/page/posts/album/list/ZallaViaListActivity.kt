package game.hero.ui.element.traditional.page.posts.album.list

import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.p0_2
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.posts.list.album.ZallaViaListArgs

@StabilityInferred(parameters = 0)
class ZallaViaListActivity :
    BaseParcelableFragmentActivity<ZallaViaListArgs>() {

    companion object Launcher {

        fun start(args: ZallaViaListArgs) {
            val intent = Intent(p0_2.a(), ZallaViaListActivity::class.java)
            // "mavericks:arg" is the key Mavericks uses for its arguments. Keep it unchanged so
            // the args can be found again.
            intent.putExtra("mavericks:arg", args)
            a_2.i(intent)
        }
    }

    override val argsClass: Class<ZallaViaListArgs> = ZallaViaListArgs::class.java

    /**
     * The args parameter is not passed on, so the fragment gets nothing from this call.
     */
    override fun createFragment(
        args: ZallaViaListArgs,
    ): Fragment = ZallaViaListFragment()
}

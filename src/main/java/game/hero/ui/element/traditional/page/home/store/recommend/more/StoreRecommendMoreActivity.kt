/*
 * Opens a page for one StoreRecommendMoreArgs. start puts the args into an Intent extra under
 * KEY_ARG and launches this activity from the application context. The base activity then hosts
 * whatever fragment createFragment returns.
 */
package game.hero.ui.element.traditional.page.home.store.recommend.more

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.store.StoreRecommendMoreArgs

/**
 * All the apps of one store recommend group.
 */
class StoreRecommendMoreActivity : BaseParcelableFragmentActivity<StoreRecommendMoreArgs>() {

    companion object {
        fun start(args: StoreRecommendMoreArgs) {
            val intent = Intent(Utils.getApp(), StoreRecommendMoreActivity::class.java)
            intent.putExtra(KEY_ARG, args)
            ActivityUtils.startActivity(intent)
        }
    }

    override val argsClass: Class<StoreRecommendMoreArgs> = StoreRecommendMoreArgs::class.java

    /**
     * The args parameter is not passed on here; the fragment reads StoreRecommendMoreArgs through
     * its own args() delegate.
     */
    override fun createFragment(args: StoreRecommendMoreArgs): Fragment = StoreRecommendMoreFragment()
}

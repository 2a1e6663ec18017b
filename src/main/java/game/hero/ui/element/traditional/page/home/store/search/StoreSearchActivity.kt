/*
 * Hosts the store search screen. The companion start method builds an explicit intent that carries
 * the arguments as a parcelable extra and launches it. argsClass tells the base activity which
 * argument type to expect, and createFragment returns a fresh search fragment.
 */
package game.hero.ui.element.traditional.page.home.store.search

import android.content.Intent

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.store.search.StoreSearchArgs

/**
 * 搜索商店的软件
 */
class StoreSearchActivity : BaseParcelableFragmentActivity<StoreSearchArgs>() {
    
    companion object {
        
        /**
         * 启动一个商店搜索Activity
         */
        fun start(args: StoreSearchArgs) {
            // Builds the intent from the application context, so start can be called without an
            // Activity at hand.
            val intent = Intent(Utils.getApp(), StoreSearchActivity::class.java)
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
        
    }
    
    override val argsClass: Class<StoreSearchArgs> = StoreSearchArgs::class.java
    
    override fun createFragment(args: StoreSearchArgs): Fragment {
        return StoreSearchFragment()
    }
    
}

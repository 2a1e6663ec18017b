/*
 * Hosts the search list screen, which shows SearchListFragment. launch packs the SearchListArgs
 * into the intent, and argsClass names that type as the activity's argument class.
 */
package game.hero.ui.element.traditional.page.search

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.search.list.SearchListArgs

class SearchListActivity : BaseParcelableFragmentActivity<SearchListArgs>() {

    override val argsClass: Class<SearchListArgs> = SearchListArgs::class.java

    override fun createFragment(): Fragment = SearchListFragment()

    companion object {

        fun launch(args: SearchListArgs) {
            val intent = Intent(Utils.getApp(), SearchListActivity::class.java)
            // "mavericks:arg" is the key the Mavericks library uses for screen arguments, so the
            // launching side and the reading side must use this exact key.
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }

    }

}

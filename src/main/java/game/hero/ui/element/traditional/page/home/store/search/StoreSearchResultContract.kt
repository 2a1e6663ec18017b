/*
 * An activity result contract that starts StoreSearchActivity with StoreSearchArgs under the
 * "mavericks:arg" extra and returns the search text the activity sends back.
 */
package game.hero.ui.element.traditional.page.home.store.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.blankj.utilcode.util.Utils
import game.hero.ui.holder.impl.store.search.StoreSearchArgs

class StoreSearchResultContract : ActivityResultContract<StoreSearchArgs, String?>() {
    override fun createIntent(context: Context, input: StoreSearchArgs): Intent =
        Intent(Utils.getApp(), StoreSearchActivity::class.java).apply {
            putExtra("mavericks:arg", input)
        }


    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // A result that is not OK, or an OK result with no intent, yields null. An intent missing
        // the "searchText" extra also yields null from getStringExtra.
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        return intent.getStringExtra("searchText")
    }
}

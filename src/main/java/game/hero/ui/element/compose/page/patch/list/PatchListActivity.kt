/*
 * Opens a screen that shows the patch list page for the given arguments. launch puts the arguments
 * in an intent extra under the Mavericks argument key and starts the activity, and ContentCompose
 * hands args to PatchListPage.
 */
package game.hero.ui.element.compose.page.patch.list

import android.content.Intent
import androidx.compose.runtime.Composable
import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.compose.base.activity.BaseParcelableActivity
import game.hero.ui.holder.impl.patch.uload.PatchListArgs
import patchlistpage.PatchListPage

class PatchListActivity : BaseParcelableActivity<PatchListArgs, Unit>() {

    companion object {
        fun launch(args: PatchListArgs) {
            // The intent is built from the application context, so callers need no activity of
            // their own to launch this screen.
            val intent = Intent(Utils.getApp(), PatchListActivity::class.java).apply {
                putExtra(Mavericks.KEY_ARG, args)
            }
            ActivityUtils.startActivity(intent)
        }
    }

    override val argsClass = PatchListArgs::class.java

    @Composable
    override fun ContentCompose() {
        PatchListPage(args)
    }
}

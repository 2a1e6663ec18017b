/*
 * Opens the APK posts screen, which renders ApkPostsPage with its parcelable arguments. start
 * builds the launch intent from the application context and stores the arguments under the
 * Mavericks argument key.
 */
package game.hero.ui.element.compose.page.apk.posts

import android.content.Intent
import androidx.compose.runtime.Composable
import apkposts.ApkPostsPage
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.compose.base.activity.BaseParcelableActivity
import game.hero.ui.holder.impl.apk.posts.ApkPostsArgs

class ApkPostsActivity : BaseParcelableActivity<ApkPostsArgs, Unit>() {

    /**
     * Tells the base activity which Parcelable class to read back as args.
     */
    override val argsClass = ApkPostsArgs::class.java

    @Composable
    override fun ContentCompose() = ApkPostsPage(args)

    companion object {
        fun start(args: ApkPostsArgs) {
            val intent = Intent(
                Utils.getApp(),
                ApkPostsActivity::class.java
            )
            // Uses the key Mavericks reads screen arguments from, so args is filled when the page
            // renders.
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
    }

}

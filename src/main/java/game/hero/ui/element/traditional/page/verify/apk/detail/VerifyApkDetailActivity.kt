/*
 * Starts a full activity for one app under review: open packs the args into an intent, and the
 * base activity is given their class so it can read them back and host a VerifyApkDetailFrag.
 */
package game.hero.ui.element.traditional.page.verify.apk.detail

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.verify.apk.detail.VerifyApkDetailArgs

/** An app under review, opened from the rows of the app verify queue. */
class VerifyApkDetailActivity : BaseParcelableFragmentActivity<VerifyApkDetailArgs>() {

    companion object {

        fun open(args: VerifyApkDetailArgs) {
            val intent = Intent(Utils.getApp(), VerifyApkDetailActivity::class.java)
            // "mavericks:arg" is the key Mavericks reads its arguments under, the same key
            // ApkHomeWebActivity's intent uses.
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
    }

    override val argsClass: Class<VerifyApkDetailArgs> = VerifyApkDetailArgs::class.java

    override fun createFragment(args: VerifyApkDetailArgs): Fragment = VerifyApkDetailFrag()
}

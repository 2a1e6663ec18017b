/*
 * An activity-result contract for the upload preparation screen. It sends ApkUloadPrepareArgs
 * under the Mavericks argument key and returns a string result read from that same key.
 */
package game.hero.ui.element.traditional.page.upload.prepare

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.Utils
import game.hero.ui.holder.impl.upload.prepare.ApkUloadPrepareArgs

object ApkUloadPrepareContract :
    ActivityResultContract<ApkUloadPrepareArgs, String?>() {
    override fun createIntent(context: Context, input: ApkUloadPrepareArgs): Intent {
        return Intent(
            Utils.getApp(),
            ApkUloadPrepareActivity::class.java
        ).apply {
            putExtra(Mavericks.KEY_ARG, input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // A result other than RESULT_OK gives null, as does a missing intent or a missing extra.
        return if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(Mavericks.KEY_ARG)
        else null
    }

}

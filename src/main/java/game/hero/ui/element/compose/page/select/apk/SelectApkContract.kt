/*
 * Connects the APK picker activity to the Activity Result API. Arguments travel to the activity
 * under the Mavericks argument key. The chosen SelectApkInfo comes back under "result", the key
 * that setResultAndFinish writes and parseResult reads.
 */
package game.hero.ui.element.compose.page.select.apk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.Utils
import game.hero.data.entity.select.apk.SelectApkArgs
import game.hero.data.entity.select.apk.SelectApkInfo

object SelectApkContract:ActivityResultContract<SelectApkArgs, SelectApkInfo?>() {
    override fun createIntent(context: Context, input: SelectApkArgs): Intent {
        return Intent(Utils.getApp(), SelectApkActivity::class.java).apply {
            putExtra(Mavericks.KEY_ARG,input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectApkInfo? {
        // Cancelled or other non-OK results map to null. An OK result with no intent or no extra
        // also maps to null.
        return if (resultCode == Activity.RESULT_OK) {
            // From API 33 the type-checked getParcelableExtra is used. Earlier releases need the
            // deprecated form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                intent?.getParcelableExtra("result",SelectApkInfo::class.java)
            }else{
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra("result")
            }
        } else null
    }
    fun Activity?.setResultAndFinish(result: SelectApkInfo){
        // Calling it on a null activity does nothing.
        if (this==null)return
        Intent().apply {
            putExtra("result",result)
        }.let {
            setResult(Activity.RESULT_OK,it)
        }
        // Finishing after the transition lets any exit animation complete first.
        finishAfterTransition()
    }

}

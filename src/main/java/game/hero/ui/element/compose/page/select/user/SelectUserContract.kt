/*
 * Pairs the start of SelectUserActivity with the reading of its result. The args travel under the
 * "mavericks:arg" extra that BaseParcelableActivity reads, and the picked user comes back under
 * "result" with RESULT_OK.
 */
package game.hero.ui.element.compose.page.select.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.blankj.utilcode.util.Utils
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.holder.impl.select.user.SelectUserArgs

/** Opens SelectUserActivity and yields the chosen user, or null if it closes without a pick. */
object SelectUserContract : ActivityResultContract<SelectUserArgs, SimpleUserInfo?>() {
    override fun createIntent(context: Context, input: SelectUserArgs) =
        Intent(Utils.getApp(), SelectUserActivity::class.java).putExtra("mavericks:arg", input)

    /**
     * Any code but RESULT_OK, such as the RESULT_CANCELED of a back press, gives null, as does
     * RESULT_OK with a null intent.
     */
    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): SimpleUserInfo? =
        if (resultCode != Activity.RESULT_OK) null else intent?.getParcelableExtra("result")

    fun setResultAndFinish(activity: Activity, result: SimpleUserInfo) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("result", result))
        activity.finishAfterTransition()
    }
}

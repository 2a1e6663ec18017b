/*
 * Launches SelectPostsActivity and returns the picked post. createIntent puts the args in the
 * launch intent. setResultAndFinish runs inside the activity and stores the pick under "result",
 * which parseResult reads back on the caller's side.
 */
package game.hero.ui.element.compose.page.select.posts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.blankj.utilcode.util.Utils
import game.hero.data.entity.posts.SelectPostsInfo
import game.hero.ui.holder.impl.select.posts.SelectPostsArgs

object SelectPostsContract : ActivityResultContract<SelectPostsArgs, SelectPostsInfo?>() {
    override fun createIntent(context: Context, input: SelectPostsArgs): Intent {
        // The intent is built from the application context, not the given one; only the activity
        // class picks the target.
        return Intent(Utils.getApp(), SelectPostsActivity::class.java).apply {
            putExtra("mavericks:arg", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectPostsInfo? {
        // Any non-OK code, such as a back press, maps to null.
        if (resultCode != Activity.RESULT_OK) return null
        // From API 33 the typed getParcelableExtra is used, and earlier versions need the
        // deprecated generic call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("result", SelectPostsInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<SelectPostsInfo>("result")
        }
    }

    fun setResultAndFinish(activity: Activity?, result: SelectPostsInfo) {
        // With no activity there is nothing to finish, so the call does nothing.
        activity ?: return
        val data = Intent().apply {
            putExtra("result", result)
        }
        activity.setResult(Activity.RESULT_OK, data)
        // finishAfterTransition lets any exit transition run before the result is delivered.
        activity.finishAfterTransition()
    }
}

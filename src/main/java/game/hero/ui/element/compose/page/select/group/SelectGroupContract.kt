/*
 * Launches SelectGroupActivity and carries its answer back. createIntent packs the args into the
 * launch intent. On the activity side, setResultAndFinish stores the chosen group under "result",
 * and parseResult reads it from that same key.
 */
package game.hero.ui.element.compose.page.select.group

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.blankj.utilcode.util.Utils
import game.hero.data.entity.posts.PostsGroupInfo
import game.hero.ui.holder.impl.select.group.SelectGroupArgs

object SelectGroupContract : ActivityResultContract<SelectGroupArgs, PostsGroupInfo?>() {
    override fun createIntent(context: Context, input: SelectGroupArgs): Intent {
        // The intent uses the application context from Utils.getApp() instead of the passed
        // context, and the activity class names the target.
        return Intent(Utils.getApp(), SelectGroupActivity::class.java).apply {
            putExtra("mavericks:arg", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PostsGroupInfo? {
        // A cancel or any other non-OK code yields null, so callers treat null as no selection.
        if (resultCode != Activity.RESULT_OK) return null
        // The typed getParcelableExtra exists only from API 33, so older versions fall back to the
        // deprecated untyped form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("result", PostsGroupInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<PostsGroupInfo>("result")
        }
    }

    fun setResultAndFinish(activity: Activity?, result: PostsGroupInfo) {
        // A null activity is ignored, so no result is set and nothing finishes.
        activity ?: return
        val data = Intent().apply {
            putExtra("result", result)
        }
        activity.setResult(Activity.RESULT_OK, data)
        // finishAfterTransition plays any exit transition before the activity closes.
        activity.finishAfterTransition()
    }
}

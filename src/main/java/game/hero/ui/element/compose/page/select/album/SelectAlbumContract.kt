/*
 * Connects the album picker activity to the Activity Result API. createIntent sends the input
 * arguments under the Mavericks argument key. The picker later calls setResultAndFinish, which
 * stores the selection under "result", and parseResult reads that same key back. Both sides must
 * keep this key in step.
 */
package game.hero.ui.element.compose.page.select.album

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.Utils
import game.hero.data.entity.posts.SelectAlbumInfo
import game.hero.ui.holder.impl.select.album.SelectAlbumArgs

object SelectAlbumContract :
    ActivityResultContract<SelectAlbumArgs, SelectAlbumInfo?>() {
    override fun createIntent(context: Context, input: SelectAlbumArgs): Intent {
        return Intent(Utils.getApp(), SelectAlbumActivity::class.java).apply {
            putExtra(Mavericks.KEY_ARG, input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectAlbumInfo? {
        // Any result code other than RESULT_OK, such as the user backing out, yields null. A
        // missing intent or a missing extra also yields null.
        return if (resultCode == Activity.RESULT_OK) {
            // The typed getParcelableExtra exists only from Android 13 (API 33). Older versions
            // fall back to the deprecated untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra("result", SelectAlbumInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra("result")
            }
        } else null
    }
    fun Activity?.setResultAndFinish(result: SelectAlbumInfo) {
        // On a null receiver it returns at once, so no result is set and nothing is finished.
        if (this == null) return

        Intent().apply {
            putExtra("result", result)
        }.let {
            setResult(Activity.RESULT_OK, it)
        }

        // finishAfterTransition lets an exit transition run before the activity closes.
        finishAfterTransition()
    }
}

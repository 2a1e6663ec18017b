/*
 * Launches the upload list screen for a result and turns its reply into a nullable String. It
 * returns a value only when the screen finishes with RESULT_OK and carries an extra under
 * "mavericks:arg"; any other outcome gives null.
 */
package game.hero.ui.element.traditional.page.upload.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.blankj.utilcode.util.Utils
import game.hero.ui.holder.impl.upload.list.ApkUploadListArgs

object ApkUploadListContract:
	ActivityResultContract<ApkUploadListArgs, String?>() {

	override fun createIntent( context: Context, input: ApkUploadListArgs ): Intent {
		return Intent( Utils.getApp(), ApkUploadListActivity::class.java ).apply {
			putExtra("mavericks:arg", input)
		}
	}

	override fun parseResult( resultCode: Int, intent: Intent? ): String? {
		return if (resultCode == Activity.RESULT_OK) {
			// ApkUploadListFragment stores the prepare step's result under this same key before it
			// finishes, so the reply key and the request key are shared.
			intent?.getStringExtra("mavericks:arg")
		} else {
			null
		}
	}

}

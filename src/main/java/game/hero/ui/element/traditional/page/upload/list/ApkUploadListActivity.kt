/*
 * Opens the upload list screen from anywhere in the app, using the application context, and hosts
 * ApkUploadListFragment inside it. Callers pass ApkUploadListArgs under the same "mavericks:arg"
 * key that ApkUploadListContract uses.
 */
package game.hero.ui.element.traditional.page.upload.list

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.upload.list.ApkUploadListArgs

class ApkUploadListActivity:
	BaseParcelableFragmentActivity<ApkUploadListArgs>() {

	override val argsClass = ApkUploadListArgs::class.java

	override fun createFragment(args: ApkUploadListArgs): Fragment {
		return ApkUploadListFragment(  )
	}

	companion object {

		fun start(args: ApkUploadListArgs) {
			val intent = Intent(Utils.getApp(), ApkUploadListActivity::class.java)
			// The fragment reads its arguments through Mavericks' args(), so this key must match
			// the one ApkUploadListContract writes.
			intent.putExtra("mavericks:arg", args)
			ActivityUtils.startActivity(intent)
		}
	}
}

/*
 * Hosts ManageApkByOwnerFragment in a fragment activity. launch starts it from the application
 * context and puts the apk id under Mavericks.KEY_ARG, where the fragment can read it as its
 * Mavericks argument.
 */
package game.hero.ui.element.traditional.page.manage.apk.owner

import android.content.Intent
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseStringFragmentActivity

class ManageApkByOwnerActivity : BaseStringFragmentActivity() {
	companion object Launcher {
		fun launch(apkId: String) {
			ActivityUtils.startActivity(
				Intent(
					Utils.getApp(),
					ManageApkByOwnerActivity::class.java,
				)
					.putExtra(
						Mavericks.KEY_ARG,
						apkId,
					),
			)
		}
	}

	override fun createFragment(): Fragment = ManageApkByOwnerFragment()
}

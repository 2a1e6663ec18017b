/*
 * Handles a link that carries a game id by opening that game's official APK detail page. It then
 * finishes at once instead of showing any screen of its own.
 */
package game.hero.ui.element.traditional.page.scheme

import android.os.Bundle
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.ui.element.traditional.base.activity.BaseActivity
import app.launch.ApkDetailNavigator
import game.hero.ui.element.traditional.page.home.HomeActivity

class ApkDetailSchemeActivity constructor() : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the link has no data or no gameid parameter; in that case no detail
        // page opens.
        val gameId = intent?.data?.getQueryParameter("gameid")
        // Opened straight from a link: bring up the home screen underneath
        if (isTaskRoot) {
            HomeActivity.start()
        }
        if (gameId != null) {
            ApkDetailNavigator.openOfficialApkDetail(ApkUniqueId.Id(gameId), "", null)
        }
        finishAfterTransition()
    }
}

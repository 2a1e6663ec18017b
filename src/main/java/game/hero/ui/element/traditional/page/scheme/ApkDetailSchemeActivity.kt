package game.hero.ui.element.traditional.page.scheme

import android.os.Bundle
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.ui.element.traditional.base.activity.BaseActivity
import game.hero.ui.element.traditional.page.detail.apk.official.ApkDetailActivity
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.holder.impl.detail.apk.official.ApkDetailArgs

class ApkDetailSchemeActivity constructor() : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no link data or no "gameid" parameter, this is null and no detail screen opens.
        val gameId = intent?.data?.getQueryParameter("gameid")
        // Opened straight from a link: bring up the home screen underneath
        if (isTaskRoot) {
            HomeActivity.start()
        }
        if (gameId != null) {
            ApkDetailActivity
                .launch(
                    ApkDetailArgs(ApkUniqueId.Id(gameId), "", null)
                )
        }
        // Finishes in every case, so this screen never stays in the back stack.
        finishAfterTransition()
    }
}

/*
 * Starts the APK home web page from the Home variant of ApkDloadInfo.
 */
package app.launch

import game.hero.data.entity.dload.ApkDloadInfo
import game.hero.ui.element.traditional.page.web.apk_home.ApkHomeWebActivity

object ApkHomeNavigator {

    fun openApkHome(args: ApkDloadInfo.Home) =
        ApkHomeWebActivity.start(args)
}

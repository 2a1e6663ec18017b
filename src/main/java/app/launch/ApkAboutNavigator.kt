/*
 * Starts the APK about screen for the given unique APK identifier.
 */
package app.launch

import game.hero.data.entity.apk.ApkUniqueId
import game.hero.ui.element.traditional.page.apk.about.ApkAboutActivity

object ApkAboutNavigator {
    fun openApkAbout(uniqueId: ApkUniqueId) =
        ApkAboutActivity.start(uniqueId)
}

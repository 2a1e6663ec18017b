/*
 * Starts the APK management screen for the given APK ID.
 */
package app.launch

import game.hero.ui.element.traditional.page.manage.apk.ManageApkActivity

object ManageApkNavigator {
    fun openManageApk(apkId: String) {
        ManageApkActivity.start(apkId)
    }
}

/*
 * Launches the owner's APK management screen for the given APK ID.
 */
package app.launch

import game.hero.ui.element.traditional.page.manage.apk.owner.ManageApkByOwnerActivity

object ManageApkByOwnerNavigator {
    fun openManageApkByOwner(apkId: String) =
        ManageApkByOwnerActivity.launch(apkId)
}

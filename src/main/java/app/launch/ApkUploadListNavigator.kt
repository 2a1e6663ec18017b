/*
 * Starts the APK upload list screen, always in its Upload mode, so it takes no arguments.
 */
package app.launch

import game.hero.ui.element.traditional.page.upload.list.ApkUploadListActivity
import game.hero.ui.holder.impl.upload.list.ApkUploadListArgs

object ApkUploadListNavigator {
    fun openApkUploadList() {
        ApkUploadListActivity.start(ApkUploadListArgs.Upload)
    }
}

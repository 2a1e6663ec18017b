/*
 * Starts the upload preparation screen, passing the caller's ApkUloadPrepareArgs through
 * unchanged.
 */
package app.launch

import game.hero.ui.element.traditional.page.upload.prepare.ApkUloadPrepareActivity
import game.hero.ui.holder.impl.upload.prepare.ApkUloadPrepareArgs

object ApkUploadPrepareNavigator {
    fun openApkUploadPrepare(args: ApkUloadPrepareArgs) {
        ApkUloadPrepareActivity.start(args)
    }
}

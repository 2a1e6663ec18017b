/*
 * Opens the apk report page, handing the given ReportArgs to ReportApkActivity unchanged.
 */
package app.launch

import game.hero.data.entity.report.ReportArgs
import game.hero.ui.element.traditional.page.report.apk.ReportApkActivity

object ReportLauncher {
    fun open(reportArgs: ReportArgs) {
        ReportApkActivity.start(reportArgs)
    }
}

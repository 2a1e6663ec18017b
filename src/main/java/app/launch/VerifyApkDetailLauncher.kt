/*
 * Opens the verify apk detail page from one of two arg variants. FromApk carries only an apk id,
 * while FromReport also carries the report's id, reasons, extra text and reporting user.
 */
package app.launch

import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.element.traditional.page.verify.apk.detail.VerifyApkDetailActivity
import game.hero.ui.holder.impl.verify.apk.detail.VerifyApkDetailArgs

object VerifyApkDetailLauncher {
    fun open(args: VerifyApkDetailArgs) {
        VerifyApkDetailActivity.open(args)
    }

    fun openFromApk(apkId: String) {
        open(VerifyApkDetailArgs.FromApk(apkId))
    }

    fun openFromReport(
        apkId: String,
        reportId: String,
        reportReason: List<String>,
        reportExt: String,
        reportUser: SimpleUserInfo,
    ) {
        // The fields are passed by position, so their order must match the FromReport constructor.
        val args = VerifyApkDetailArgs.FromReport(
            apkId,
            reportId,
            reportReason,
            reportExt,
            reportUser,
        )
        open(args)
    }
}

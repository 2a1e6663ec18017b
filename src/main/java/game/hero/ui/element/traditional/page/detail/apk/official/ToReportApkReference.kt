/*
 * Invoking this calls openReportStatic on the held fragment, and so does calling toReportApkAction
 * directly.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

class ToReportApkReference(private val receiver: ApkDetailFragment) : () -> Unit {
    fun toReportApkAction() {
        ApkDetailFragment.openReportStatic(receiver)
    }
    override fun invoke() {
        toReportApkAction()
    }
}

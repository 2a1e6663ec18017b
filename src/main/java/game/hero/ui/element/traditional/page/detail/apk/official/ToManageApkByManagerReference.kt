/*
 * Invoking this calls openOwnerSettingStatic on the held fragment, and so does calling
 * toManageApkByManagerAction directly.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

class ToManageApkByManagerReference(private val receiver: ApkDetailFragment) : () -> Unit {
    fun toManageApkByManagerAction() {
        ApkDetailFragment.openOwnerSettingStatic(receiver)
    }
    override fun invoke() {
        toManageApkByManagerAction()
    }
}

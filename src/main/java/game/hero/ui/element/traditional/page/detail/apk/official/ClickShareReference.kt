/*
 * Invoking this calls collectApkStatic on the held fragment, and so does calling clickShareAction
 * directly.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

class ClickShareReference(private val receiver: ApkDetailFragment) : () -> Unit {
    fun clickShareAction() {
        ApkDetailFragment.collectApkStatic(receiver)
    }
    override fun invoke() {
        clickShareAction()
    }
}

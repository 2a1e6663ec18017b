/*
 * Turns the presenter's toggleCollect into a function with no arguments. Each invocation makes
 * exactly one toggleCollect call on the held presenter.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import apkdetail.ApkDetailPresenter

class ToggleCollectReference(private val receiver: ApkDetailPresenter) : () -> Unit {
    fun toggleCollectAction() {
        receiver.toggleCollect()
    }
    override fun invoke() {
        toggleCollectAction()
    }
}

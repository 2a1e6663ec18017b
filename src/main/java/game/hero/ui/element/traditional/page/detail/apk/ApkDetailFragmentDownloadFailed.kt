/*
 * Turns the held view model's downloadFailed call into a no-argument function, and invoke and
 * callDownloadFailed run the same call.
 */
package game.hero.ui.element.traditional.page.detail.apk

import game.hero.ui.holder.impl.detail.apk.ApkDetailVM

private class ApkDetailFragmentDownloadFailed(private val vm: ApkDetailVM) : () -> Unit {
    override fun invoke() = callDownloadFailed()

    fun callDownloadFailed() = vm.downloadFailed()
}

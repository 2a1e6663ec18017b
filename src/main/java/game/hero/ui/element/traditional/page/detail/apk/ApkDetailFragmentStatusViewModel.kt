/*
 * Supplies the fragment's ApkShowStatusViewModel on demand: each invoke asks
 * ApkDetailFragment.getStatusViewModel again rather than keeping a result.
 */
package game.hero.ui.element.traditional.page.detail.apk

import game.hero.ui.holder.impl.apk.ApkShowStatusViewModel

private class ApkDetailFragmentStatusViewModel(private val fragment: ApkDetailFragment) : () -> ApkShowStatusViewModel {
    override fun invoke(): ApkShowStatusViewModel = ApkDetailFragment.getStatusViewModel(fragment)
}

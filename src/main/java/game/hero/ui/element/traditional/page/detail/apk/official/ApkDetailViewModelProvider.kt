/*
 * Fetches the DownTypeViewModel through the fragment's static accessor again on each invoke, with
 * nothing cached here.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import downtype.DownTypeViewModel

class ApkDetailViewModelProvider(private val fragment: ApkDetailFragment) : () -> DownTypeViewModel {
    override fun invoke(): DownTypeViewModel =
        ApkDetailFragment.getApkTextViewModelStatic(fragment)
}

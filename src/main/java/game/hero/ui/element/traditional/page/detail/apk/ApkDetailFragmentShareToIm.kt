/*
 * Wraps a fragment in a string callback that passes the received text to the shareToIm extension
 * on that fragment.
 */
package game.hero.ui.element.traditional.page.detail.apk

import game.hero.ui.element.traditional.page.shareToIm

private class ApkDetailFragmentShareToIm(private val fragment: ApkDetailFragment) : (String) -> Unit {
    override fun invoke(it: String) = launchWithText(it)

    fun launchWithText(it: String) = fragment.shareToIm(it)
}

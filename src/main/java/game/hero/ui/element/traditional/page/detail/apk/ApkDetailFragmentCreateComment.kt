/*
 * Turns a fragment into a no-argument function that calls ApkDetailFragment.clickCreateComment
 * with that fragment.
 */
package game.hero.ui.element.traditional.page.detail.apk

private class ApkDetailFragmentCreateComment(private val fragment: ApkDetailFragment) : () -> Unit {
    override fun invoke() = ApkDetailFragment.clickCreateComment(fragment)
}

/*
 * Wraps a fragment in a no-argument function that forwards to
 * ApkDetailFragment.clickCreateComment.
 */
package game.hero.ui.element.traditional.page.detail.apk

private class ApkDetailFragmentClickCreateComment(private val fragment: ApkDetailFragment) : () -> Unit {
    /**
     * Both invoke and invokeClickCreateComment run the same call.
     */
    override fun invoke() = invokeClickCreateComment()

    fun invokeClickCreateComment() = ApkDetailFragment.clickCreateComment(fragment)
}

/*
 * Turns a string callback into a call to ApkDetailFragment.showCommentPanel for the held fragment,
 * made each time it fires.
 */
package game.hero.ui.element.traditional.page.detail.apk

private class ApkDetailFragmentShowCommentPanel(private val fragment: ApkDetailFragment) : (String) -> Unit {
    override fun invoke(it: String) = openCommentPanel(it)

    fun openCommentPanel(it: String) = ApkDetailFragment.showCommentPanel(fragment)
}

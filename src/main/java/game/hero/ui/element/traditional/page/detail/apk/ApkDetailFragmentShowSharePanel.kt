/*
 * Turns a string callback into a call to ApkDetailFragment.showSharePanel for the held fragment,
 * made each time it fires.
 */
package game.hero.ui.element.traditional.page.detail.apk

private class ApkDetailFragmentShowSharePanel(private val fragment: ApkDetailFragment) : (String) -> Unit {
    override fun invoke(it: String) = openSharePanel(it)

    fun openSharePanel(it: String) = ApkDetailFragment.showSharePanel(fragment)
}

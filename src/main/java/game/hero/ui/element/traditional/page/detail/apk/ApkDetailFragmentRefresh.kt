/*
 * Turns a text callback into a refresh: each call fetches the fragment's view model through
 * getViewModel and then calls refresh on it.
 */
package game.hero.ui.element.traditional.page.detail.apk

private class ApkDetailFragmentRefresh(private val fragment: ApkDetailFragment) : (String) -> Unit {
    override fun invoke(it: String) = onItemText(it)

    fun onItemText(it: String) = ApkDetailFragment.getViewModel(fragment).refresh()
}

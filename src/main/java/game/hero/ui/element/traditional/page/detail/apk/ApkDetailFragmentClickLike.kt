/*
 * Turns the fragment's like action into a no-argument function, and invoke and invokeClickLike run
 * the same call.
 */
package game.hero.ui.element.traditional.page.detail.apk

private class ApkDetailFragmentClickLike(private val fragment: ApkDetailFragment) : () -> Unit {
    override fun invoke() = invokeClickLike()

    fun invokeClickLike() = ApkDetailFragment.clickLike(fragment)
}

/*
 * Creates a new BackPressedCallback on each invoke. No instance is shared or cached.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

object BackPressedCallbackProvider : () -> BackPressedCallback {
    override fun invoke(): BackPressedCallback = BackPressedCallback()
}

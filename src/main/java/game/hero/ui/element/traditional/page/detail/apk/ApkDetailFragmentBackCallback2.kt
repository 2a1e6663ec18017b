/*
 * Supplies a back-press callback that is created disabled, so it does not take back presses until
 * something enables it.
 */
package game.hero.ui.element.traditional.page.detail.apk

import androidx.activity.OnBackPressedCallback

private object ApkDetailFragmentBackCallback2 : () -> OnBackPressedCallback {
    /**
     * Each invoke builds a new callback instance, and its handler does nothing.
     */
    override fun invoke(): OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = Unit
    }
}

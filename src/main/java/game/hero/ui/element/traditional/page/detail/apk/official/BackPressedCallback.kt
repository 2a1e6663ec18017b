/*
 * Back-press callback that is created disabled and does nothing when it is handled.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import androidx.activity.OnBackPressedCallback

class BackPressedCallback : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {}
}

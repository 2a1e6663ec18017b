/*
 * Routes system back presses to the fragment's handleBack; the callback starts disabled, so
 * nothing happens until it is enabled.
 */
package game.hero.ui.element.traditional.page.create.album

import androidx.activity.OnBackPressedCallback

class BackCallback(private val fragment: CreateAlbumFragment) :
    OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        fragment.handleBack()
    }
}

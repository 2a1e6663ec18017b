/*
 * Click action for saving that disables the save button first, then starts the save.
 */
package game.hero.ui.element.traditional.page.create.album

internal class DisableSaveAction(private val fragment: CreateAlbumFragment) : () -> Unit {

    override fun invoke() {
        // Disabled before saving so that further taps are ignored while this save runs.
        fragment.saveButton.isEnabled = false
        fragment.saveAlbum()
    }

}

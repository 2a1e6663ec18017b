/*
 * Wraps a CreateAlbumViewModel as a (String) -> Unit function whose calls forward the text to
 * updateTitle.
 */
package game.hero.ui.element.traditional.page.create.album

import an.CreateAlbumViewModel

class UpdateTitleReference(receiver1: CreateAlbumViewModel) : (String) -> Unit {

    private val receiver = receiver1

    override fun invoke(p1: String) {
        invokeUpdateTitle(p1)
    }

    fun invokeUpdateTitle(p1: String) {
        receiver.updateTitle(p1)
    }
}

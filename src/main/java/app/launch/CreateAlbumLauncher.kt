/*
 * Opens the album creation page, passing the id through even when it is null.
 */
package app.launch

import game.hero.ui.element.traditional.page.create.album.CreateAlbumActivity

object CreateAlbumLauncher {
    fun open(id: String?) {
        CreateAlbumActivity.start(id)
    }
}

/*
 * Function object reading hasEdit from the view model, usable wherever a (CreateAlbumViewModel) ->
 * Boolean is expected.
 */
package game.hero.ui.element.traditional.page.create.album

import game.hero.ui.holder.impl.create.album.CreateAlbumViewModel

internal object HasEditProperty : (CreateAlbumViewModel) -> Boolean {

    override fun invoke(viewModel: CreateAlbumViewModel): Boolean {
        return viewModel.hasEdit
    }
}

/*
 * Function object returning the saveAsync request state of a view model, so save progress can be
 * observed by reference.
 */
package game.hero.ui.element.traditional.page.create.album

import com.airbnb.mvrx.Async
import createalbum.CreateAlbumViewModel

internal object SaveAsyncProperty : (CreateAlbumViewModel) -> Async<*> {

    override fun invoke(viewModel: CreateAlbumViewModel): Async<*> {
        return viewModel.saveAsync
    }
}

/*
 * Function object returning the loadAsync request state of a view model, so loading can be
 * observed by reference.
 */
package game.hero.ui.element.traditional.page.create.album

import com.airbnb.mvrx.Async
import createalbum.CreateAlbumViewModel

internal object LoadAsyncProperty : (CreateAlbumViewModel) -> Async<*> {

    override fun invoke(viewModel: CreateAlbumViewModel): Async<*> {
        return viewModel.loadAsync
    }
}

/*
 * Provides a delegate for a Fragment property that returns a lazy CreateAlbumViewModel. The lazy
 * value comes from i_2.b().a, which receives the view-model class, the crossFragment flag and the
 * factory.
 */
package game.hero.ui.element.traditional.page.create.album.child

import an.CreateAlbumState
import an.CreateAlbumViewModel
import androidx.fragment.app.Fragment
import h1.i_2
import h1.k_2
import h1.r_2
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class ViewModelDelegateProvider(
    private val viewModelClass: KClass<CreateAlbumViewModel>,
    private val crossFragment: Boolean,
    private val factory: (r_2<CreateAlbumViewModel, CreateAlbumState>) -> CreateAlbumViewModel,
    private val stateClass: KClass<CreateAlbumViewModel>
) : k_2<Fragment, CreateAlbumViewModel>() {

    override fun a(thisRef: Fragment, property: KProperty<*>): Lazy<CreateAlbumViewModel> {
        return i_2.b().a(
            thisRef,
            property,
            viewModelClass,
            { stateClass.java.name },
            CreateAlbumState::class,
            crossFragment,
            factory
        )
    }
}

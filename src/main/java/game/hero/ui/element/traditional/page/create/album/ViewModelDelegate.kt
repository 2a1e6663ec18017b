/*
 * Property delegate provider that gives a fragment a lazily created Mavericks view model. When the
 * delegated property is declared, provideDelegate hands the Mavericks delegate factory the view
 * model class, a key supplier built from nameClass, the CreateAlbumViewModel state class,
 * keepState and the ViewModelFactory that makes the instance.
 */
package game.hero.ui.element.traditional.page.create.album

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import createalbum.CreateAlbumViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * T must be both a Fragment and a MavericksView, because the Mavericks delegate factory needs
 * both.
 */
class ViewModelDelegate<T, VM : MavericksViewModel<CreateAlbumViewModel>>(
    private val viewModelClass: KClass<VM>,
    private val keepState: Boolean,
    private val factory: ViewModelFactory<VM>,
    private val nameClass: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            ViewModelNameProvider(nameClass),
            CreateAlbumViewModel::class,
            keepState,
            factory,
        )
    }
}

/*
 * Lets a fragment declare a delegated property that lazily resolves a Mavericks view model over
 * LanleRiaCountState. The class name, state class, crossFragment flag and builder are handed to
 * the Mavericks delegate factory, and ViewModelNameProvider turns keyClass into the name of the
 * view model.
 */
package game.hero.ui.element.traditional.page.home

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import app.verify2.LanleRiaCountState

/**
 * Same as ViewModelDelegate but for LanleRiaCountState. Equal keyClass values share one view
 * model instance.
 */
internal class ViewModelDelegate2<T, VM : MavericksViewModel<LanleRiaCountState>>(
    private val viewModelClass: KClass<VM>,
    private val crossFragment: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, LanleRiaCountState>) -> VM,
    private val keyClass: KClass<*>
): MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * Runs once for each delegated property at declaration time. The returned Lazy defers creating
     * the view model until the property is first read.
     */
    override operator fun provideDelegate(
            thisRef: T,
            property: KProperty<*>
    ): Lazy<VM> {
        // The name provider yields keyClass's Java class name, the same string that
        // ViewModelFactoryLambda uses as its key.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
                thisRef,
                property,
                viewModelClass,
                ViewModelNameProvider(keyClass),
                LanleRiaCountState::class,
                crossFragment,
                viewModelProvider
        )
    }
}

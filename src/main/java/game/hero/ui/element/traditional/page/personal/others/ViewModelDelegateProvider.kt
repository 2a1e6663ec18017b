/*
 * Builds the lazy delegate behind a fragment's ViewModel property for view models that hold
 * WelteTecState. provideDelegate runs when the property is declared with by. It hands the
 * fragment, the property, the view model class, a key taken from nameClass, the state class, the
 * flag and the factory to the Mavericks delegate factory. The returned Lazy resolves the view
 * model on its first read, through factory.
 */
package game.hero.ui.element.traditional.page.personal.others

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import weltetec.WelteTecState

class ViewModelDelegateProvider<T, VM : MavericksViewModel<WelteTecState>>(
    private val viewModelClass: KClass<VM>,
    private val keepAlive: Boolean,
    private val factory: (MavericksStateFactory<VM, WelteTecState>) -> VM,
    private val nameClass: KClass<*>,
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * keepAlive is passed through unchanged as the Boolean argument of createLazyViewModel.
     */
    override operator fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VM> {
        // The key comes from nameClass, as in WelteTecViewModelFactory. Give both the same
        // nameClass, or they resolve different ViewModel instances.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            ViewModelClassName(nameClass),
            WelteTecState::class,
            keepAlive,
            factory
        )
    }
}

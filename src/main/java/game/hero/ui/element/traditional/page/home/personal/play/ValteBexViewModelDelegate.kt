/*
 * Lets a fragment declare its personal play view model, whose state is RequestState, as a
 * delegated property. Kotlin calls provideDelegate once for each such property, and Mavericks
 * gives back a Lazy that builds or finds the view model on first access.
 */
package game.hero.ui.element.traditional.page.home.personal.play

import androidx.fragment.app.Fragment
import app.state.RequestState
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Provides the lazily created personal play view model for a fragment property.
 */
class ValteBexViewModelDelegate<T, VM : MavericksViewModel<RequestState>>(
    private val viewModelClass: KClass<VM>,
    private val forExistingViewModel: Boolean,
    private val stateFactory: (MavericksStateFactory<VM, RequestState>) -> VM,
    private val keyClass: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    
    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VM> {
        // ViewModelClassNameProvider supplies keyClass's Java class name as the key. stateFactory
        // goes through unchanged and does the actual lookup or creation.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            ViewModelClassNameProvider(keyClass),
            RequestState::class,
            forExistingViewModel,
            stateFactory
        )
    }
}

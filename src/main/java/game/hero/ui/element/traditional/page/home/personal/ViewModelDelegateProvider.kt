/*
 * Lets a fragment that is also a MavericksView declare a view model with "by" delegation. The view
 * model is created lazily through the Mavericks view model delegate factory. The state class is
 * fixed to RequestState, and the key comes from keyClass through ViewModelNameProvider.
 */
package game.hero.ui.element.traditional.page.home.personal

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import app.state.RequestState

class ViewModelDelegateProvider<T, VM : MavericksViewModel<RequestState>>(
    private val viewModelClass: KClass<VM>,
    private val shouldRetain: Boolean,
    private val viewModelFactory: (MavericksStateFactory<VM, RequestState>) -> VM,
    private val keyClass: KClass<VM>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * Runs once per delegated property. The returned Lazy creates the view model through
     * viewModelFactory only on first access, keyed by keyClass's Java name rather than
     * viewModelClass.
     */
    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VM> = Mavericks.viewModelDelegateFactory.createLazyViewModel(
        thisRef,
        property,
        viewModelClass,
        ViewModelNameProvider(keyClass),
        RequestState::class,
        shouldRetain,
        viewModelFactory
    )
}

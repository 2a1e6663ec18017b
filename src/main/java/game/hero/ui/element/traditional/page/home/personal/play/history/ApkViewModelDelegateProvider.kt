/*
 * Gives a fragment that is also a MavericksView a lazily created view model whose state type is
 * ApkViewModel. Kotlin calls provideDelegate when a `by` property is bound on the fragment
 * instance. The call forwards the view model class, a key supplier, the state class, the
 * existingViewModel flag and stateFactory to the global Mavericks delegate factory. That factory
 * builds or looks up the view model on first read.
 */
package game.hero.ui.element.traditional.page.home.personal.play.history

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import game.hero.ui.holder.impl.apk.ApkViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class ApkViewModelDelegateProvider<T, VM : MavericksViewModel<ApkViewModel>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val stateFactory: (MavericksStateFactory<VM, ApkViewModel>) -> VM,
    private val inlinedViewModelClass: KClass<VM>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        // The key is supplied lazily through ViewModelClassNameProvider rather than as a string,
        // and existingViewModel is passed through unchanged to decide whether an existing instance
        // is expected.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef, property,
            viewModelClass, ViewModelClassNameProvider(inlinedViewModelClass), ApkViewModel::class,
            existingViewModel, stateFactory)
    }
}

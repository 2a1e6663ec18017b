/*
 * Lets a fragment declare a lazily created Mavericks view model whose state type is ApkViewModel.
 * The name of the view model comes from keyClass through ViewModelNameProvider2. The factory
 * receives the state class, the crossFragment flag and viewModelProvider, and viewModelProvider
 * builds the instance on first access.
 */
package game.hero.ui.element.traditional.page.home

import androidx.fragment.app.Fragment
import apk.ApkViewModel
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class ViewModelDelegate3<T, VM : MavericksViewModel<ApkViewModel>>(
    private val viewModelClass: KClass<VM>,
    private val crossFragment: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, ApkViewModel>) -> VM,
    private val keyClass: KClass<*>
): MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * Called when the delegated property is declared. The returned Lazy creates or looks up the
     * view model only when the property is first read.
     */
    override operator fun provideDelegate(
            thisRef: T,
            property: KProperty<*>
    ): Lazy<VM> {
        // ApkViewModel::class is passed as the state class, so it must match the type argument of
        // VM.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
                thisRef,
                property,
                viewModelClass,
                ViewModelNameProvider2(keyClass),
                ApkViewModel::class,
                crossFragment,
                viewModelProvider
        )
    }
}

/*
 * Turns a property declared with by on a fragment into a lazily created view model whose state
 * class is ApkViewModel. Kotlin calls provideDelegate when the property is declared. The Mavericks
 * delegate factory then uses viewModelFactory to build the instance and ApkViewModelClassName to
 * supply its key string. keepAlive is passed through unchanged, and viewModelClassInlined is read
 * only for that key.
 */
package game.hero.ui.element.traditional.page.upload

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import game.hero.ui.holder.impl.apk.ApkViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/** Hands the view model creation to the delegate factory configured in Mavericks. */
internal class ApkViewModelDelegateProvider<T, VM : MavericksViewModel<ApkViewModel>>(
    private val viewModelClass: KClass<VM>,
    private val keepAlive: Boolean,
    private val viewModelFactory: Function1<MavericksStateFactory<VM, ApkViewModel>, VM>,
    private val viewModelClassInlined: KClass<VM>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * The state class is fixed to ApkViewModel here, so VM must be a view model over that state,
     * which the class's type bound enforces.
     */
    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ) = Mavericks.viewModelDelegateFactory.createLazyViewModel(
        thisRef,
        property,
        viewModelClass,
        ApkViewModelClassName(viewModelClassInlined),
        ApkViewModel::class,
        keepAlive,
        viewModelFactory
    )
}

/*
 * Gives a fragment property a lazily created Mavericks view model over ShareTextState.
 * provideDelegate hands the work to the global Mavericks delegate factory and keys the view model
 * by the JVM name of nameClass, so delegates and factories built with the same nameClass point at
 * one shared view model.
 */
package game.hero.ui.element.traditional.page.home.personal.like

import androidx.fragment.app.Fragment
import app.ui.sharetext.ShareTextState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel

class LikeViewModelDelegate<T, VM : MavericksViewModel<ShareTextState>>(
    private val viewModelClass: KClass<VM>,
    private val keepState: Boolean,
    private val factory: (MavericksStateFactory<VM, ShareTextState>) -> VM,
    private val nameClass: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        // keepState is passed on as the existingViewModel flag, and factory is the provider that
        // builds the view model.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            /* keyFactory = */LikeViewModelNameSupplier(nameClass),
            /* stateClass = */ShareTextState::class,
            /* existingViewModel = */keepState,
            /* viewModelProvider = */factory
        )
    }
}

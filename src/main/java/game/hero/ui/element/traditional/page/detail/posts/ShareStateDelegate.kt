/*
 * Provides a Mavericks view model property for ShareState to a fragment declared with by. Kotlin
 * calls provideDelegate once per property, and the returned Lazy comes from the Mavericks delegate
 * factory given the view model class, the state class, keepState and the factory.
 */
package game.hero.ui.element.traditional.page.detail.posts

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import ui.share.im.ShareState

// Lazily provides the view model for [ShareState], keyed by the view model class name.
internal class ShareStateDelegate<T, VM : MavericksViewModel<ShareState>>(
    private val viewModelClass: KClass<VM>,
    private val keepState: Boolean,
    private val factory: (MavericksStateFactory<VM, ShareState>) -> VM,
    private val nameClass: KClass<VM>,
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VM> {
        // The key is built from nameClass rather than viewModelClass, so the two may differ.
        // keepState is passed through as is.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            { nameClass.java.name },
            ShareState::class,
            keepState,
            factory,
        )
    }
}

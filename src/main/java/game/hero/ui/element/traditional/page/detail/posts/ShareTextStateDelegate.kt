/*
 * Lets a fragment declare a ShareTextState view model property with by. provideDelegate runs once
 * for that property and returns the Lazy that Mavericks builds from the view model class, the
 * state class, keepState and the factory. The property is read through that Lazy.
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
import app.ui.sharetext.ShareTextState

// Lazily provides the view model for [ShareTextState], keyed by the view model class name.
internal class ShareTextStateDelegate<T, VM : MavericksViewModel<ShareTextState>>(
    private val viewModelClass: KClass<VM>,
    private val keepState: Boolean,
    private val factory: (MavericksStateFactory<VM, ShareTextState>) -> VM,
    private val nameClass: KClass<VM>,
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VM> {
        // The key lambda reads nameClass, not viewModelClass, so the stored key may name a
        // different class from the one created. keepState is forwarded unchanged.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            { nameClass.java.name },
            ShareTextState::class,
            keepState,
            factory,
        )
    }
}

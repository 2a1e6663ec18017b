/*
 * Lets a fragment declare a PostsDetailState view model property with by. Kotlin calls
 * provideDelegate once for that property, and it returns the Mavericks Lazy built from the view
 * model class, the state class, the keepState flag and the factory. Reads of the property then go
 * through that Lazy.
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
import app.posts.detail.PostsDetailState

// Lazily provides the view model for [PostsDetailState], keyed by the view model class name.
internal class PostsDetailStateDelegate<T, VM : MavericksViewModel<PostsDetailState>>(
    private val viewModelClass: KClass<VM>,
    private val keepState: Boolean,
    private val factory: (MavericksStateFactory<VM, PostsDetailState>) -> VM,
    private val nameClass: KClass<VM>,
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VM> {
        // The key lambda reads nameClass, not viewModelClass, so the key can name a class other
        // than the one instantiated. keepState is forwarded unchanged.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            { nameClass.java.name },
            PostsDetailState::class,
            keepState,
            factory,
        )
    }
}

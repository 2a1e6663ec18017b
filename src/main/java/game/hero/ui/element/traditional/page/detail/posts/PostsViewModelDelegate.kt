/*
 * Property delegate provider that lazily resolves a Mavericks view model whose state type is
 * PostsViewModel. Mavericks' delegate factory receives the view model class, a key supplier built
 * from nameClass, the state class, the readOnly flag and the initializer.
 */
package game.hero.ui.element.traditional.page.detail.posts

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import publish.PostsViewModel

class PostsViewModelDelegate<VM : MavericksViewModel<PostsViewModel>>(
    private val viewModelClass: KClass<VM>,
    private val readOnly: Boolean,
    private val initialize: (MavericksStateFactory<VM, PostsViewModel>) -> VM,
    private val nameClass: KClass<*>,
) : MavericksDelegateProvider<Fragment, VM>() {
    /**
     * The lambda only runs when the delegated property is first accessed, so thisRef must be
     * attached by then for initializers that need its activity or arguments.
     */
    override fun provideDelegate(
        thisRef: Fragment,
        property: KProperty<*>,
    ): Lazy<VM> =
        Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            PostsViewModelNameSupplier(nameClass),
            PostsViewModel::class,
            readOnly,
            initialize,
        )
}

/*
 * Property delegate provider that lazily resolves a Mavericks view model whose state type is
 * FollowViewModel. It hands Mavericks' delegate factory the class, a key supplier and an
 * initializer; the view model is built only when the delegated property is first read.
 */
package game.hero.ui.element.traditional.page.detail.posts

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import follow.FollowViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class PostsFollowViewModelDelegate<VM : MavericksViewModel<FollowViewModel>>(
    private val viewModelClass: KClass<VM>,
    private val readOnly: Boolean,
    private val initialize: (MavericksStateFactory<VM, FollowViewModel>) -> VM,
    private val nameClass: KClass<*>,
) : MavericksDelegateProvider<Fragment, VM>() {
    /**
     * The key comes from ViewModelNameSupplier2, so it is nameClass's JVM name, not the view
     * model's own class name; readOnly and initialize pass through unchanged to the factory's
     * matching parameters.
     */
    override fun provideDelegate(
        thisRef: Fragment,
        property: KProperty<*>,
    ): Lazy<VM> =
        Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            ViewModelNameSupplier2(nameClass),
            FollowViewModel::class,
            readOnly,
            initialize,
        )
}

/*
 * Property delegate provider that lazily resolves a Mavericks view model whose state type is
 * RequestState. It passes the class, a key supplier, the state class and an initializer to
 * Mavericks' delegate factory, so creation waits until the property is first read.
 */
package game.hero.ui.element.traditional.page.detail.posts

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import app.state.RequestState

class PostsLikeViewModelDelegate<VM : MavericksViewModel<RequestState>>(
    private val viewModelClass: KClass<VM>,
    private val readOnly: Boolean,
    private val initialize: (MavericksStateFactory<VM, RequestState>) -> VM,
    private val nameClass: KClass<*>,
) : MavericksDelegateProvider<Fragment, VM>() {
    /**
     * The key is nameClass's JVM name via ViewModelNameSupplier; delegates that share the same
     * nameClass and state type produce the same key and so can resolve the same stored view model.
     */
    override fun provideDelegate(
        thisRef: Fragment,
        property: KProperty<*>,
    ): Lazy<VM> =
        Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            ViewModelNameSupplier(nameClass),
            RequestState::class,
            readOnly,
            initialize,
        )
}

/*
 * Binds a fragment property to a lazily built Mavericks view model whose state is
 * CreateCommentState.
 */
package game.hero.ui.element.traditional.page.create.comment

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import game.hero.ui.holder.impl.create.comment.CreateCommentState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/** Provides a lazily created view model for the fragment property it is bound to. */
internal class CreateCommentViewModelDelegate(
    private val viewModelClass: KClass<*>,
    private val keepState: Boolean,
    private val stateFactory: Function1<MavericksStateFactory<*, *>, MavericksViewModel<*>>,
    private val viewModelClassInlined: KClass<*>
) : MavericksDelegateProvider<Fragment, MavericksViewModel<*>>() {

    /**
     * Kotlin calls this once when a fragment property is declared with by. The library's delegate
     * factory receives the view model class, a ViewModelClassName key function, the state class,
     * the keepState flag and stateFactory. It returns a lazy delegate that gets the view model
     * through stateFactory.
     */
    override fun provideDelegate(
        thisRef: Fragment,
        property: KProperty<*>
    ) = Mavericks.viewModelDelegateFactory.createLazyViewModel(
        thisRef,
        property,
        viewModelClass,
        ViewModelClassName(
            viewModelClassInlined = viewModelClassInlined
        ),
        CreateCommentState::class,
        keepState,
        stateFactory
    )
}

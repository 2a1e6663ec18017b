/*
 * Builds the lazy view model for a fragment property from the fragment, the property, the view
 * model class and the state factory, with CreateCommentState fixed as the state type. The name
 * supplier is a ViewModelNameProvider over inlinedViewModelClass, and existingViewModel is passed
 * through unchanged.
 */
package game.hero.ui.element.traditional.page.create.comment

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.f0_2
import com.airbnb.mvrx.m_2
import com.airbnb.mvrx.n_2
import com.airbnb.mvrx.s_2
import game.hero.ui.holder.impl.create.comment.CreateCommentState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

// Provides the lazy view model delegate for the fragment property.
class ViewModelDelegate(private val viewModelClass: KClass<*>, private val existingViewModel: Boolean, private val stateFactory: (s_2) -> f0_2, private val inlinedViewModelClass: KClass<*>) : n_2() {
    /**
     * A new ViewModelNameProvider is made on each call, so the name is read from
     * inlinedViewModelClass only when the provider is invoked.
     */
    override fun a(thisRef: Fragment, property: KProperty<*>): Lazy<*> {
        return m_2.a.b().a(
            thisRef, property, viewModelClass, ViewModelNameProvider(
                inlinedViewModelClass
            ), CreateCommentState::class, existingViewModel, stateFactory
        )
    }
}

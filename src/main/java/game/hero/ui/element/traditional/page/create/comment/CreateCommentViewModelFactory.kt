/*
 * Fetches or creates the fragment-scoped view model through the Mavericks provider. The lookup key
 * is the JVM name of viewModelClassInlined, so lookups with the same class resolve to the same
 * entry.
 */
package game.hero.ui.element.traditional.page.create.comment

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import game.hero.ui.holder.impl.create.comment.CreateCommentState
import kotlin.reflect.KClass

/** Creates the fragment-scoped view model, keyed by the view model class name. */
internal class CreateCommentViewModelFactory(
    private val viewModelClass: KClass<*>,
    private val thisRef: Fragment,
    private val viewModelClassInlined: KClass<*>
) : Function1<MavericksStateFactory<*, *>, MavericksViewModel<*>> {
    override fun invoke(stateFactory: MavericksStateFactory<*, *>): MavericksViewModel<*> {
        // The context pairs the host activity with the fragment's arguments and the fragment
        // itself. requireActivity throws IllegalStateException if the fragment is not attached, so
        // this must run after attachment. Passing false lets the provider create a view model when
        // none exists under the key.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            CreateCommentState::class.java,
            FragmentViewModelContext(
                thisRef.requireActivity(),
                thisRef._fragmentArgsProvider(),
                thisRef
            ),
            viewModelClassInlined.java.name,
            false,
            stateFactory
        )
    }
}

/*
 * Builds the view model for a fragment from a state factory, with CreateCommentState as the state
 * class. It passes three things together: the fragment's activity, a value derived from the
 * fragment, and the fragment itself. It also passes false, the name of inlinedViewModelClass and
 * the given factory.
 */
package game.hero.ui.element.traditional.page.create.comment

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksExtensionsKt
import com.airbnb.mvrx.f0_2
import com.airbnb.mvrx.i_2
import com.airbnb.mvrx.k0_2
import com.airbnb.mvrx.s_2
import game.hero.ui.holder.impl.create.comment.CreateCommentState
import kotlin.reflect.KClass

// Creates the fragment-scoped view model, keyed by the view model class name.
class ViewModelStateLambda(private val viewModelClass: KClass<*>, private val fragment: Fragment, private val inlinedViewModelClass: KClass<*>) : Function1<s_2, f0_2> {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so this must
     * only run after attachment.
     */
    override fun invoke(stateFactory: s_2): f0_2 = k0_2.a_4.c(viewModelClass.java,
        CreateCommentState::class.java, i_2(fragment.requireActivity(), MavericksExtensionsKt.a(fragment), fragment),
        inlinedViewModelClass.java.name, false, stateFactory)
}

/*
 * Creates or reuses a Mavericks view model whose state type is HistoryState for a fragment. The
 * Mavericks delegate invokes this one-argument function with a state factory. It then forwards
 * that factory, a FragmentViewModelContext built from the fragment, and the JVM name of
 * inlinedViewModelClass to MavericksViewModelProvider.get.
 */
package game.hero.ui.element.traditional.page.home.personal.play.history

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import game.hero.ui.holder.impl.personal.play.mine.history.HistoryState
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

internal class HistoryStateViewModelFactory<VM : MavericksViewModel<HistoryState>>(
        private val viewModelClass: KClass<VM>,
        private val viewModelFragment: Fragment,
        private val inlinedViewModelClass: KClass<VM>)
    : Lambda<VM>(1), (MavericksStateFactory<VM, HistoryState>) -> VM {
    /**
     * Must run only while the fragment is attached, since requireActivity throws otherwise.
     */
    override fun invoke(stateFactory: MavericksStateFactory<VM, HistoryState>): VM {
        // The class name is the lookup key, so repeated calls with the same class return the
        // instance already stored rather than a new one.
        return MavericksViewModelProvider.get(
                viewModelClass.java,
                HistoryState::class.java,
                FragmentViewModelContext(
                        viewModelFragment.requireActivity(),
                        viewModelFragment._fragmentArgsProvider(),
                        viewModelFragment,
                ),
                inlinedViewModelClass.java.name,
                initialStateFactory = stateFactory)
    }
}

/*
 * Acts as the view model provider function handed to the Mavericks delegate. For a given state
 * factory, it gets or creates the view model through MavericksViewModelProvider. The context comes
 * from the fragment's activity and the fragment itself.
 */
package game.hero.ui.element.traditional.page.home.personal

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass
import app.state.RequestState

// Creates the view model scoped to the fragment, passing the fragment's arguments.
class ViewModelFactory<VM : MavericksViewModel<RequestState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyClass: KClass<VM>
) : (MavericksStateFactory<VM, RequestState>) -> VM {
    /**
     * requireActivity throws if the fragment is not attached, so this must only run after
     * attachment. The key is keyClass's Java name, the same string ViewModelNameProvider returns
     * for that class, so both paths use one key.
     */
    override fun invoke(stateFactory: MavericksStateFactory<VM, RequestState>): VM = MavericksViewModelProvider.get(
        viewModelClass.java,
        RequestState::class.java,
        FragmentViewModelContext(
            fragment.requireActivity(),
            fragment._fragmentArgsProvider(),
            fragment
        ),
        keyClass.java.name,
        initialStateFactory = stateFactory
    )
}

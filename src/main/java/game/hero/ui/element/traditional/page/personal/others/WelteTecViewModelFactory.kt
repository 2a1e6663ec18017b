/*
 * Resolves a Mavericks view model holding WelteTecState, scoped to a fragment and keyed by
 * nameClass's Java name, which is the same string ViewModelClassName produces. It serves as the
 * factory function that a ViewModelDelegateProvider passes to Mavericks, which calls it with the
 * state factory used to create the initial state.
 */
package game.hero.ui.element.traditional.page.personal.others

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass
import weltetec.WelteTecState

class WelteTecViewModelFactory<VM : MavericksViewModel<WelteTecState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val nameClass: KClass<*>,
) : (MavericksStateFactory<VM, WelteTecState>) -> VM {
    /**
     * The opt-in is required because this call uses APIs marked InternalMavericksApi.
     */
    @OptIn(InternalMavericksApi::class)
    override fun invoke(stateFactory: MavericksStateFactory<VM, WelteTecState>): VM {
        // requireActivity throws if the fragment is not attached, so invoke must run only after
        // attachment; the fragment's arguments are offered for building initial state.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            WelteTecState::class.java,
            FragmentViewModelContext(
                fragment.requireActivity(),
                fragment._fragmentArgsProvider(),
                fragment
            ),
            nameClass.java.name,
            initialStateFactory = stateFactory
        )
    }
}

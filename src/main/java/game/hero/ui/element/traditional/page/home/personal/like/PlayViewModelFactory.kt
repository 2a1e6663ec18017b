/*
 * Creates the PlayState view model for a fragment. invoke packs the fragment, its activity and its
 * arguments into a FragmentViewModelContext and requests the view model from
 * MavericksViewModelProvider. It must run while the fragment is attached, or requireActivity
 * throws.
 */
package game.hero.ui.element.traditional.page.home.personal.like

import androidx.fragment.app.Fragment
import play.PlayState
import kotlin.reflect.KClass
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider

/**
 * The opt-in is needed because _fragmentArgsProvider is an internal Mavericks API.
 */
@OptIn(InternalMavericksApi::class)
class PlayViewModelFactory<VM : MavericksViewModel<PlayState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val nameClass: KClass<*>
) : (MavericksStateFactory<VM, PlayState>) -> VM {
    override fun invoke(stateFactory: MavericksStateFactory<VM, PlayState>): VM {
        val viewModelContext = FragmentViewModelContext(activity = fragment.requireActivity(),
            args = fragment._fragmentArgsProvider(),
            fragment = fragment)
        // The key is the same string PlayViewModelNameSupplier produces for the same nameClass, so
        // both sides address one stored view model.
        return MavericksViewModelProvider.get(/* viewModelClass = */ viewModelClass.java,
            /* stateClass = */ PlayState::class.java,
            /*viewModelContext = */viewModelContext,
            /*key = */nameClass.java.name,
            /* forExistingViewModel = */ false,
            /* initialStateFactory = */ stateFactory)
    }
}

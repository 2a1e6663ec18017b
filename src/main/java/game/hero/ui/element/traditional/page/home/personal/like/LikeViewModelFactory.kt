/*
 * Builds the ShareTextState view model for a fragment: invoke wraps the fragment, its activity and
 * its arguments in a FragmentViewModelContext and asks MavericksViewModelProvider for the view
 * model. The fragment must be attached, because requireActivity throws otherwise.
 */
package game.hero.ui.element.traditional.page.home.personal.like

import androidx.fragment.app.Fragment
import app.ui.sharetext.ShareTextState
import kotlin.reflect.KClass
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider

/**
 * The opt-in is required because _fragmentArgsProvider is marked internal to Mavericks.
 */
@OptIn(InternalMavericksApi::class)
class LikeViewModelFactory<VM : MavericksViewModel<ShareTextState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val nameClass: KClass<*>
) : (MavericksStateFactory<VM, ShareTextState>) -> VM {
    override fun invoke(stateFactory: MavericksStateFactory<VM, ShareTextState>): VM {
        val viewModelContext = FragmentViewModelContext(activity = fragment.requireActivity(),
            args = fragment._fragmentArgsProvider(),
            fragment = fragment)
        // The key matches what LikeViewModelNameSupplier returns for the same nameClass, so the
        // delegate and the factory refer to one stored view model.
        return MavericksViewModelProvider.get(/* viewModelClass = */ viewModelClass.java,
            /* stateClass = */ ShareTextState::class.java,
            /*viewModelContext = */viewModelContext,
            /*key = */nameClass.java.name,
            /* forExistingViewModel = */ false,
            /* initialStateFactory = */ stateFactory)
    }
}

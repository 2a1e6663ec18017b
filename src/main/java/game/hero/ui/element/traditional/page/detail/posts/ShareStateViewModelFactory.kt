/*
 * Obtains the fragment-scoped view model for ShareState from MavericksViewModelProvider, with a
 * signature matching the factory parameter of ShareStateDelegate. Each call bundles the activity,
 * the fragment arguments and the fragment into a FragmentViewModelContext. It keys the result by
 * nameClass's Java name and forwards the initial state factory.
 */
package game.hero.ui.element.traditional.page.detail.posts

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass
import ui.share.im.ShareState

// Creates the fragment-scoped view model holding a [ShareState].
internal class ShareStateViewModelFactory<VM : MavericksViewModel<ShareState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val nameClass: KClass<VM>,
) : (MavericksStateFactory<VM, ShareState>) -> VM {

    /**
     * The opt-in covers the internal Mavericks APIs used in this call.
     */
    @OptIn(InternalMavericksApi::class)
    override fun invoke(stateFactory: MavericksStateFactory<VM, ShareState>): VM {
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            ShareState::class.java,
            FragmentViewModelContext(
                fragment.requireActivity(),
                fragment._fragmentArgsProvider(),
                fragment,
            ),
            nameClass.java.name,
            initialStateFactory = stateFactory,
        )
    }
}

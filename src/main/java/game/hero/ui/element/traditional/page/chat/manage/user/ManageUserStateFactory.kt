/*
 * Resolves the manage-user view model through the Mavericks provider for a fragment. The view
 * model is scoped to the fragment's activity, and the fragment's arguments are passed along so the
 * initial state can be built from them.
 */
package game.hero.ui.element.traditional.page.chat.manage.user

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import game.hero.ui.holder.impl.chat.manage.user.ManageUserViewModel
import kotlin.reflect.KClass
import state.ManageUserState

/**
 * Gets the activity-scoped ManageUserViewModel, keyed by the name of stateClass.
 * initialStateFactory builds the initial state when the view model is created.
 */
@OptIn(InternalMavericksApi::class)
class ManageUserStateFactory(
    private val viewModelClass: KClass<ManageUserViewModel>,
    private val fragment: Fragment,
    private val stateClass: KClass<*>,
) : Function1<MavericksStateFactory<ManageUserViewModel, ManageUserState>, ManageUserViewModel> {
    /**
     * Because the key is the state class name, fragments in the same activity that pass the same
     * stateClass get one shared instance. A fragment that is not attached to an activity makes
     * requireActivity throw IllegalStateException.
     */
    override operator fun invoke(initialStateFactory: MavericksStateFactory<ManageUserViewModel, ManageUserState>) =
        MavericksViewModelProvider.get(
            viewModelClass.java,
            ManageUserState::class.java,
            ActivityViewModelContext(
                // 获取activity
                fragment.requireActivity(),
                fragment._fragmentArgsProvider(),
                // 获取Fragment
                fragment,
            ),
            // 获取stateClass的类名
            stateClass.java.name,
            initialStateFactory = initialStateFactory,
        )
}

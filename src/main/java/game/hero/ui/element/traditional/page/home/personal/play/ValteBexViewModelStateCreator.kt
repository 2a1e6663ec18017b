/*
 * Serves as a stateFactory for the RequestState view model. It looks the instance up in the host
 * activity's store, so fragments of that activity that use the same key class receive one shared
 * view model.
 */
package game.hero.ui.element.traditional.page.home.personal.play

import androidx.fragment.app.Fragment
import app.state.RequestState
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

/**
 * Creates the activity-scoped view model for the personal play page,
 * keyed by the view model class name.
 */
class ValteBexViewModelStateCreator<VM : MavericksViewModel<RequestState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyClass: KClass<*>
) : (MavericksStateFactory<VM, RequestState>) -> VM {
    
    override fun invoke(stateFactory: MavericksStateFactory<VM, RequestState>): VM {
        // The key keyClass.java.name matches what ViewModelClassNameProvider returns for that
        // class. requireActivity throws IllegalStateException when the fragment is detached, so
        // this must run after attachment.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            RequestState::class.java,
            ActivityViewModelContext(
                fragment.requireActivity(),
                fragment._fragmentArgsProvider(),
                fragment
            ),
            keyClass.java.name,
            initialStateFactory = stateFactory
        )
    }
}

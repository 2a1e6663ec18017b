/*
 * Serves as a stateFactory for the list view model. It fetches the instance from the host
 * activity's store, so fragments of one activity that use the same key class share a single view
 * model holding PersonalPlayListState.
 */
package game.hero.ui.element.traditional.page.home.personal.play

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass
import playlist.PersonalPlayListState

/**
 * Creates the activity-scoped view model for the personal play list,
 * keyed by the view model class name.
 */
class ValteBexListViewModelStateCreator<VM : MavericksViewModel<PersonalPlayListState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyClass: KClass<*>
) : (MavericksStateFactory<VM, PersonalPlayListState>) -> VM {
    
    override fun invoke(stateFactory: MavericksStateFactory<VM, PersonalPlayListState>): VM {
        // The key keyClass.java.name equals what ListViewModelClassNameProvider returns for the
        // same class. requireActivity throws IllegalStateException when the fragment is detached,
        // so invoke must run only after attachment.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            PersonalPlayListState::class.java,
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

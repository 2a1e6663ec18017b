/*
 * Builds or fetches a RequestState view model scoped to the fragment's activity. The initializer
 * given to a Like delegate calls this with Mavericks' state factory, and the provider keys the
 * instance by nameClass's JVM name.
 */
package game.hero.ui.element.traditional.page.detail.posts

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass
import app.state.RequestState

class PostsViewModelFactory<VM : MavericksViewModel<RequestState>>(private val viewModelClass: KClass<VM>, private val fragment: Fragment, private val nameClass: KClass<*>) :
    (MavericksStateFactory<VM, RequestState>) -> VM {
    /**
     * requireActivity throws if the fragment is detached; the false flag lets the provider create
     * the view model when none exists under that key, and the activity context plus fragment args
     * feed initial state.
     */
    override fun invoke(stateFactory: MavericksStateFactory<VM, RequestState>): VM {
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            RequestState::class.java,
            ActivityViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider()),
            nameClass.java.name,
            false,
            stateFactory,
        )
    }
}

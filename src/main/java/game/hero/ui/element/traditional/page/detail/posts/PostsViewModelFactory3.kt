/*
 * Builds or fetches a ReportViewModel-state view model scoped to the fragment's activity. It plugs
 * into a delegate as the initializer, so the Mavericks provider is called lazily with the state
 * factory and nameClass's JVM name as key.
 */
package game.hero.ui.element.traditional.page.detail.posts

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass
import report.ReportViewModel

class PostsViewModelFactory3<VM : MavericksViewModel<ReportViewModel>>(private val viewModelClass: KClass<VM>, private val fragment: Fragment, private val nameClass: KClass<*>) :
    (MavericksStateFactory<VM, ReportViewModel>) -> VM {
    /**
     * Fragment arguments go into the activity view model context, which the state factory can use
     * for initial state; false lets the provider create a new instance, and requireActivity fails
     * if detached.
     */
    override fun invoke(stateFactory: MavericksStateFactory<VM, ReportViewModel>): VM {
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            ReportViewModel::class.java,
            ActivityViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider()),
            nameClass.java.name,
            false,
            stateFactory,
        )
    }
}

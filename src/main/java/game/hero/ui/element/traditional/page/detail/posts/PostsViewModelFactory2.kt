/*
 * Builds or fetches a FollowViewModel-state view model scoped to the fragment's activity. Passed
 * as the initializer of a follow delegate, it runs when the property is first read, and the
 * instance is stored under nameClass's JVM name.
 */
package game.hero.ui.element.traditional.page.detail.posts

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import follow.FollowViewModel
import kotlin.reflect.KClass

class PostsViewModelFactory2<VM : MavericksViewModel<FollowViewModel>>(private val viewModelClass: KClass<VM>, private val fragment: Fragment, private val nameClass: KClass<*>) :
    (MavericksStateFactory<VM, FollowViewModel>) -> VM {
    /**
     * Using the activity context lets other fragments of the same activity reach this instance
     * with the same key; false allows creation, and requireActivity throws when the fragment is
     * not attached.
     */
    override fun invoke(stateFactory: MavericksStateFactory<VM, FollowViewModel>): VM {
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            FollowViewModel::class.java,
            ActivityViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider()),
            nameClass.java.name,
            false,
            stateFactory,
        )
    }
}

/*
 * Builds the fragment-scoped view model for PostsDetailState through MavericksViewModelProvider,
 * and fits the factory parameter of PostsDetailStateDelegate. Each call packs the activity, the
 * fragment arguments and the fragment into a FragmentViewModelContext, keys the view model by
 * nameClass, and passes the initial state factory through unchanged.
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
import app.posts.detail.PostsDetailState

// Creates the fragment-scoped view model holding a [PostsDetailState].
internal class PostsDetailViewModelFactory<VM : MavericksViewModel<PostsDetailState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val nameClass: KClass<VM>,
) : (MavericksStateFactory<VM, PostsDetailState>) -> VM {

    /**
     * The opt-in is needed because the provider and the fragment-args helper are internal
     * Mavericks APIs.
     */
    @OptIn(InternalMavericksApi::class)
    override fun invoke(stateFactory: MavericksStateFactory<VM, PostsDetailState>): VM {
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            PostsDetailState::class.java,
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

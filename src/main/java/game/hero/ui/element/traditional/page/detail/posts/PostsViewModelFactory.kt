/*
 * Creates the fragment-scoped view model whose state type is PostsViewModel, through
 * MavericksViewModelProvider. Each call wraps the activity, the fragment arguments and the
 * fragment in a FragmentViewModelContext. It uses nameClass's Java name as the key and hands the
 * given initial state factory to the provider untouched.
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
import posts.PostsViewModel

// Creates the fragment-scoped view model holding a [PostsViewModel] state.
internal class PostsViewModelFactory<VM : MavericksViewModel<PostsViewModel>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val nameClass: KClass<VM>,
) : (MavericksStateFactory<VM, PostsViewModel>) -> VM {

    /**
     * The opt-in is required for the internal Mavericks calls below.
     */
    @OptIn(InternalMavericksApi::class)
    override fun invoke(stateFactory: MavericksStateFactory<VM, PostsViewModel>): VM {
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            PostsViewModel::class.java,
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

/*
 * Creates or retrieves the fragment's view model through MavericksViewModelProvider when it is
 * invoked with a state factory. It wraps the fragment, its activity and its arguments in a
 * FragmentViewModelContext. The instance is keyed by the JVM name of nameClass, so requests with
 * the same key get the same view model.
 */
package game.hero.ui.element.traditional.page.create.album

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import createalbum.CreateAlbumViewModel
import kotlin.reflect.KClass

class ViewModelFactory<VM : MavericksViewModel<CreateAlbumViewModel>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val nameClass: KClass<*>
) : (MavericksStateFactory<VM, CreateAlbumViewModel>) -> VM {

    override fun invoke(stateFactory: MavericksStateFactory<VM, CreateAlbumViewModel>): VM {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run only after attachment.
        val viewModelContext = FragmentViewModelContext(
            activity = fragment.requireActivity(),
            args = fragment._fragmentArgsProvider(),
            fragment = fragment,
        )
        // The state factory supplies the initial state when no view model exists under this key
        // yet.
        return MavericksViewModelProvider.get(
            viewModelClass.java, CreateAlbumViewModel::class.java,
            viewModelContext,
            nameClass.java.name,
            initialStateFactory = stateFactory
        )
    }
}

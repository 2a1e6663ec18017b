/*
 * Builds the Mavericks view model whose state type is ApkViewModel. It uses a context made from
 * the fragment, its activity and its arguments, under a key taken from keyClass.
 */
package game.hero.ui.element.traditional.page.home

import androidx.fragment.app.Fragment
import apk.ApkViewModel
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

/**
 * The opt-in covers the internal Mavericks calls below, _fragmentArgsProvider and
 * MavericksViewModelProvider.get.
 */
@OptIn(InternalMavericksApi::class)
internal class ViewModelFactoryLambda2<VM : MavericksViewModel<ApkViewModel>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyClass: KClass<*>
) : (MavericksStateFactory<VM, ApkViewModel>) -> VM {

  override fun invoke(
          stateFactory: MavericksStateFactory<VM, ApkViewModel>
  ): VM {
    // This throws IllegalStateException when the fragment is not attached to an activity.
    val activity = fragment.requireActivity()

    // Fragment arguments handed to the view model context
    val holder = fragment._fragmentArgsProvider()
    // keyClass's Java class name is the lookup key, so the same key class gives the same name.
    return MavericksViewModelProvider.get(viewModelClass.java, ApkViewModel::class.java,
            FragmentViewModelContext(activity, holder, fragment),
            keyClass.java.name, initialStateFactory = stateFactory)
  }
}

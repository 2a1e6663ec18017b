/*
 * Creates the Mavericks view model over LanleRiaCountState when it is requested. The view model
 * context is built from the fragment's activity, its arguments and the fragment itself, and the
 * provider is asked for the instance under keyClass's name.
 */
package game.hero.ui.element.traditional.page.home

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass
import app.verify2.LanleRiaCountState

/**
 * Builds the view model for LanleRiaCountState, scoped to this fragment and keyed by keyClass's
 * name.
 */
@OptIn(InternalMavericksApi::class)
internal class ViewModelFactoryLambda<VM : MavericksViewModel<LanleRiaCountState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyClass: KClass<*>
) : (MavericksStateFactory<VM, LanleRiaCountState>) -> VM {

  /**
   * The signature matches the provider parameter of ViewModelDelegate2, so an instance can be
   * passed there.
   */
  override fun invoke(
          stateFactory: MavericksStateFactory<VM, LanleRiaCountState>
  ): VM {
    // requireActivity throws IllegalStateException if the fragment is not attached, so this must
    // run only after the fragment is attached.
    val activity = fragment.requireActivity()

    // Fragment arguments handed to the view model context
    val holder = fragment._fragmentArgsProvider()
    val context = FragmentViewModelContext(activity, holder, fragment)
    // The key is keyClass's Java binary name, so a nested class Outer.Inner gives "Outer$Inner".
    // This matches what ViewModelNameProvider returns for the same class.
    return MavericksViewModelProvider.get(viewModelClass.java, LanleRiaCountState::class.java, context,
            keyClass.java.name, initialStateFactory = stateFactory)
  }
}

/*
 * Resolves a PlayMineHolder-state view model for a fragment. It first searches the fragment's
 * ancestors, nearest first, for an existing instance under one key. If no ancestor has one, it
 * creates the instance in the outermost ancestor using the given state factory. Activity and
 * arguments always come from the original fragment, and only the owning fragment changes.
 */
package game.hero.ui.element.traditional.page.home.personal.play.history

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.ViewModelDoesNotExistException
import com.airbnb.mvrx._fragmentArgsProvider
import game.hero.ui.holder.impl.personal.play.mine.PlayMineHolder
import kotlin.reflect.KClass

public class ParentFragmentViewModelFactory<T, VM : MavericksViewModel<PlayMineHolder>>(
  private val fragment: T,
  private val viewModelClass: KClass<VM>,
  private val viewModelClassInlined: KClass<*>
) : (MavericksStateFactory<VM, PlayMineHolder>) -> VM where T : Fragment, T : MavericksView {

  /**
   * Example: for fragment C inside B inside A, the lookup tries B and then A. If neither holds the
   * view model, it is created with A as owner.
   */
  override fun invoke(stateFactory: MavericksStateFactory<VM, PlayMineHolder>): VM {
    // A fragment with no parent fails here, which keeps the later parentFragment!! from seeing
    // null.
    fragment.parentFragment
      ?: throw ViewModelDoesNotExistException(
        "There is no parent fragment for ${fragment::class.java.simpleName} so view model ${viewModelClass.simpleName} could not be found."
      )

    var currentFragment: Fragment? = fragment.parentFragment
    val stateViewModelClassName = viewModelClassInlined.java.name
    while (currentFragment != null) {
      try {
        return MavericksViewModelProvider.get(
          viewModelClass = viewModelClass.java,
          stateClass = PlayMineHolder::class.java,
          viewModelContext = FragmentViewModelContext(
            activity = fragment.requireActivity(),
            args = fragment._fragmentArgsProvider(),
            fragment = currentFragment
          ),
          key = stateViewModelClassName,
          forExistingViewModel = true
        )
      } catch (ignored: ViewModelDoesNotExistException) {
        // Only a missing view model moves the search one level up, and any other exception from
        // the provider propagates.
        currentFragment = currentFragment.parentFragment
      }
    }

    // Can't find an existing ViewModel in the parent - lets create one in the top-most parent
    var parentFragment: Fragment? = fragment.parentFragment
    while (parentFragment?.getParentFragment() != null) {
      parentFragment = parentFragment.getParentFragment()
    }
    // The instance is created under the same key the search used, so later searches from
    // descendants can find it on the top-most ancestor.
    return MavericksViewModelProvider.get(
      viewModelClass = viewModelClass.java,
      stateClass = PlayMineHolder::class.java,
      viewModelContext = FragmentViewModelContext(
        activity = fragment.requireActivity(),
        args = fragment._fragmentArgsProvider(),
        fragment = parentFragment!!
      ),
      key = viewModelClassInlined.java.name,
      initialStateFactory = stateFactory
    )
  }
}

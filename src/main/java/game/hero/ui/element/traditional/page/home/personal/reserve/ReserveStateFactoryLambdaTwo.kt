/*
 * Gets or builds a ShareTextState view model held in the fragment's activity scope, so fragments
 * of one activity that use the same key class share one instance.
 */
package game.hero.ui.element.traditional.page.home.personal.reserve

import androidx.fragment.app.Fragment
import app.ui.sharetext.ShareTextState
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

/**
 * Builds the view model in the scope of the fragment's activity,
 * keyed by the name of the view model class.
 */
@OptIn(InternalMavericksApi::class)
class ReserveStateFactoryLambdaTwo<VM : MavericksViewModel<ShareTextState>>(
  private val viewModelClass: KClass<VM>,
  private val fragment: Fragment,
  private val keyViewModelClass: KClass<VM>
) : (MavericksStateFactory<VM, ShareTextState>) -> VM {

  override fun invoke(stateFactory: MavericksStateFactory<VM, ShareTextState>): VM {
    // requireActivity throws if the fragment is not attached, so invoke may run only after
    // attachment.
    val activity = fragment.requireActivity()
    // The key is keyViewModelClass's name, not viewModelClass's; false lets Mavericks build the
    // model from stateFactory when no instance exists under that key.
    return MavericksViewModelProvider.get(
      viewModelClass.java,
      ShareTextState::class.java,
      ActivityViewModelContext(activity, fragment._fragmentArgsProvider()),
      keyViewModelClass.java.name,
      false,
      stateFactory
    )
  }
}

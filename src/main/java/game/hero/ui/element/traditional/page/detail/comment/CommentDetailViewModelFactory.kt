/*
 * Builds a fragment-scoped Mavericks view model whose state type is CommentDetailViewModel. The
 * class is itself a function from MavericksStateFactory to VM. That shape matches the
 * viewModelFactory parameter of CommentDetailViewModelProvider. Each invoke resolves the view
 * model through MavericksViewModelProvider, using the fragment, its activity and its arguments as
 * context.
 */
package game.hero.ui.element.traditional.page.detail.comment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import state.CommentDetailViewModel
import kotlin.reflect.KClass

/**
 * Creates the fragment view model whose state class is [CommentDetailViewModel],
 * keyed by the view model class name.
 */
internal class CommentDetailViewModelFactory<VM : MavericksViewModel<CommentDetailViewModel>>(
	private val viewModelClass: KClass<VM>,
	private val fragment: Fragment,
	private val viewModelClassInlined: KClass<*>
) : (MavericksStateFactory<VM, CommentDetailViewModel>) -> VM {
	/**
	 * The opt-in is required for the Mavericks calls below that are marked as internal API.
	 */
	@OptIn(InternalMavericksApi::class)
	override fun invoke(stateFactory: MavericksStateFactory<VM, CommentDetailViewModel>): VM {
		// requireActivity throws IllegalStateException when the fragment is not attached, so
		// invoke must run only while it is attached.
		val activity: FragmentActivity = fragment.requireActivity()
		// Lookup uses viewModelClassInlined's Java name as the key. stateFactory supplies the
		// initial state only when the view model has to be created.
		return MavericksViewModelProvider.get(
			viewModelClass.java,
			CommentDetailViewModel::class.java,
			FragmentViewModelContext(
				activity,
				fragment._fragmentArgsProvider(),
				fragment
			),
			viewModelClassInlined.java.name,
			initialStateFactory = stateFactory
		)
	}
}

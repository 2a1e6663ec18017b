/*
 * Same delegate provider as for CommentDetailViewModel2, but here the view model's state type is
 * CommentDetailViewModel. provideDelegate forwards the stored class, key source, existingViewModel
 * flag and factory to Mavericks.viewModelDelegateFactory.
 */
package game.hero.ui.element.traditional.page.detail.comment

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import state.CommentDetailViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Provides the lazy fragment view model whose state class is [CommentDetailViewModel].
 */
class CommentDetailViewModelProvider<T, VM : MavericksViewModel<CommentDetailViewModel>>(
	private val viewModelClass: KClass<VM>,
	private val existingViewModel: Boolean,
	private val viewModelFactory: (MavericksStateFactory<VM, CommentDetailViewModel>) -> VM,
	private val viewModelClassInlined: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
	/**
	 * Called once per delegated property. It returns a Lazy, so nothing is created until the
	 * property is first read.
	 */
	override operator fun provideDelegate(
		thisRef: T,
		property: KProperty<*>
	): Lazy<VM> {
		// The key comes from viewModelClassInlined, not from viewModelClass.
		// CommentDetailViewModel::class is passed as the state class.
		return Mavericks.viewModelDelegateFactory.createLazyViewModel(
			thisRef,
			property,
			viewModelClass,
			{ viewModelClassInlined.java.name },
			CommentDetailViewModel::class,
			existingViewModel,
			viewModelFactory
		)
	}
}

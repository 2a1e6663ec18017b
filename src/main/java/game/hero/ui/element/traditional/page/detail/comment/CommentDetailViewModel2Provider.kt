/*
 * Supplies the property delegate that lets a fragment implementing MavericksView declare a lazily
 * created Mavericks view model whose state type is CommentDetailViewModel2. The four constructor
 * values are stored and passed unchanged to Mavericks' global delegate factory when the property
 * is delegated.
 */
package game.hero.ui.element.traditional.page.detail.comment

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import game.hero.ui.holder.impl.detail.comment.CommentDetailViewModel2
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Provides the lazy fragment view model whose state class is [CommentDetailViewModel2].
 */
class CommentDetailViewModel2Provider<T, VM : MavericksViewModel<CommentDetailViewModel2>>(
	private val viewModelClass: KClass<VM>,
	private val existingViewModel: Boolean,
	private val viewModelFactory: (MavericksStateFactory<VM, CommentDetailViewModel2>) -> VM,
	private val viewModelClassInlined: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
	/**
	 * Runs once when the fragment property is declared with this provider. It returns a Lazy, so
	 * the view model is resolved only on first access.
	 */
	override operator fun provideDelegate(
		thisRef: T,
		property: KProperty<*>
	): Lazy<VM> {
		// The key lambda returns viewModelClassInlined's Java name, so the key can differ from
		// viewModelClass. CommentDetailViewModel2 is passed as the state class.
		return Mavericks.viewModelDelegateFactory.createLazyViewModel(
			thisRef,
			property,
			viewModelClass,
			{ viewModelClassInlined.java.name },
			CommentDetailViewModel2::class,
			existingViewModel,
			viewModelFactory
		)
	}
}

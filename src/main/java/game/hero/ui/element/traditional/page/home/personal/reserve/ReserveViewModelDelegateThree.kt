/*
 * Lets a fragment that is also a MavericksView declare a ShareState view model property with by;
 * Mavericks' delegate factory hands back a Lazy, so the model is looked up on first read, not at
 * declaration.
 */
package game.hero.ui.element.traditional.page.home.personal.reserve

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import ui.share.im.ShareState

/** Provides a lazily created view model for a fragment property. */
class ReserveViewModelDelegateThree<T, VM : MavericksViewModel<ShareState>>(
  private val viewModelClass: KClass<VM>,
  private val existingViewModel: Boolean,
  private val viewModelProvider: (MavericksStateFactory<VM, ShareState>) -> VM,
  private val keyViewModelClass: KClass<VM>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

  /**
   * The name provider yields keyViewModelClass's name, the same key the ShareState factory builds,
   * so both reach one instance when given the same class; existingViewModel and viewModelProvider
   * pass through unchanged.
   */
  override operator fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
    return Mavericks.viewModelDelegateFactory.createLazyViewModel(
      thisRef,
      property,
      viewModelClass,
      ReserveViewModelNameProviderThree(keyViewModelClass),
      ShareState::class,
      existingViewModel,
      viewModelProvider
    )
  }
}

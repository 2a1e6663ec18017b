/*
 * Lets a Fragment declare its CreateCourseVM with a by delegate. provideDelegate hands the
 * property, both class tokens, the existingViewModel flag and the state factory to the Mavericks
 * delegate factory, then returns the Lazy it builds.
 */
package game.hero.ui.element.traditional.page.create.course

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import createcourse.CreateCourseState
import createcourse.CreateCourseVM
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class ViewModelPropertyDelegate(private val vmKClass: KClass<CreateCourseVM>,
  private val existingViewModel: Boolean,
  private val stateFactory: (MavericksStateFactory<CreateCourseVM, CreateCourseState>) -> CreateCourseVM,
  private val viewModelClass: KClass<CreateCourseVM>) :
  MavericksDelegateProvider<Fragment, CreateCourseVM>() {
  /**
   * The key comes from viewModelClass through ViewModelClassNameProvider, not from vmKClass, so
   * the two tokens may differ.
   */
  override operator fun provideDelegate(thisRef: Fragment, property: KProperty<*>): Lazy<CreateCourseVM> =
    Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef,
      property,
      vmKClass,
      ViewModelClassNameProvider(viewModelClass),
      CreateCourseState::class,
      existingViewModel,
      stateFactory)
}

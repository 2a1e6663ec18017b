/*
 * Gets or builds a CreateCourseVM scoped to the fragment's activity: invoke passes both class
 * tokens, an ActivityViewModelContext and the state factory to MavericksViewModelProvider.get.
 */
package game.hero.ui.element.traditional.page.create.course

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import createcourse.CreateCourseState
import createcourse.CreateCourseVM
import kotlin.reflect.KClass

internal class ViewModelStateFactory(private val vmKClass: KClass<CreateCourseVM>,
  private val fragment: Fragment,
  private val viewModelClass: KClass<CreateCourseVM>) :
  Function1<MavericksStateFactory<CreateCourseVM, CreateCourseState>, CreateCourseVM> {
  /**
   * requireActivity throws if the fragment is not attached, so this must run only after
   * attachment; the key is viewModelClass's Java name.
   */
  override operator fun invoke(stateFactory: MavericksStateFactory<CreateCourseVM, CreateCourseState>): CreateCourseVM =
    MavericksViewModelProvider.get(vmKClass.java,
      CreateCourseState::class.java,
      ActivityViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider()),
      viewModelClass.java.name,
      initialStateFactory = stateFactory)
}

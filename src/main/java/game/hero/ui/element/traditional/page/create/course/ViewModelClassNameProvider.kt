/*
 * Supplies the Java class name of the given view model class each time it is invoked.
 */
package game.hero.ui.element.traditional.page.create.course

import createcourse.CreateCourseVM
import kotlin.reflect.KClass

internal class ViewModelClassNameProvider(private val viewModelClass: KClass<CreateCourseVM>) :
  Function0<String> {
  override operator fun invoke() = viewModelClass.java.name
}

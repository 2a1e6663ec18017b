package game.hero.ui.element.traditional.page.home.personal.reserve

import kotlin.reflect.KClass

/** Supplies the view model key: the name of the view model class. */
class ReserveViewModelNameProviderThree(
  private val viewModelClass: KClass<*>
) : () -> String {

  override fun invoke(): String {
    // Uses the fully qualified name, so same-named classes in different packages never collide.
    return viewModelClass.java.name
  }
}

/*
 * Returns the Java name of the given class on each call, used as a view model key.
 */
package game.hero.ui.element.traditional.page.home.personal

import kotlin.reflect.KClass

class ViewModelNameProvider(
    private val viewModelClass: KClass<*>
) : () -> String {
    override fun invoke(): String = viewModelClass.java.name
}

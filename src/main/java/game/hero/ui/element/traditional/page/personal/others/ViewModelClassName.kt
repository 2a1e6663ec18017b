/*
 * Supplies a class's fully qualified Java name, used as the key string for a ViewModel lookup.
 */
package game.hero.ui.element.traditional.page.personal.others

import kotlin.reflect.KClass

class ViewModelClassName(private val viewModelClass: KClass<*>) : () -> String {
    override fun invoke(): String {
        return viewModelClass.java.name
    }
}

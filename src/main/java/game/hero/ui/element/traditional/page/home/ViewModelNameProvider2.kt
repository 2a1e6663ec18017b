/*
 * Supplies keyClass's Java class name each time it is invoked.
 */
package game.hero.ui.element.traditional.page.home

import kotlin.reflect.KClass

internal class ViewModelNameProvider2(private val keyClass: KClass<*>) : () -> String {
    override fun invoke(): String = keyClass.java.name
}

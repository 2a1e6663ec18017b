/*
 * Supplies the JVM name of the given class, used as a key.
 */
package game.hero.ui.element.traditional.page.detail.posts

import kotlin.reflect.KClass

class ViewModelNameSupplier(private val viewModelClass: KClass<*>) : () -> String {
    override fun invoke() = viewModelClass.java.name
}

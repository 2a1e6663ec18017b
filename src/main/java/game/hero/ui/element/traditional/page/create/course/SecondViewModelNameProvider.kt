/*
 * Supplier that returns the stored class's JVM name; nested classes use a $ separator.
 */
package game.hero.ui.element.traditional.page.create.course

import kotlin.reflect.KClass

internal class SecondViewModelNameProvider(
    private val viewModelClass: KClass<*>
) : () -> String {
    override fun invoke(): String {
        return viewModelClass.java.name
    }
}

/*
 * Returns the fully qualified JVM name of nameClass, used as the view model key.
 */
package game.hero.ui.element.traditional.page.home.personal.like

import kotlin.reflect.KClass

class PlayViewModelNameSupplier(private val nameClass: KClass<*>) : () -> String {
    override fun invoke(): String {
        return nameClass.java.name
    }
}

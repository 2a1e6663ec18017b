/*
 * Supplies the JVM name of the given class on demand. ViewModelDelegate hands it along when
 * building the view model.
 */
package game.hero.ui.element.traditional.page.create.comment

import kotlin.reflect.KClass

class ViewModelNameProvider(private val inlinedViewModelClass: KClass<*>) : Function0<String> {
    override fun invoke(): String {
        return inlinedViewModelClass.java.name
    }
}

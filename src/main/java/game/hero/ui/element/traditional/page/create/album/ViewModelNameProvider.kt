/*
 * Supplies a key string that is the JVM name of the given class, e.g. "java.lang.String" for
 * String::class.
 */
package game.hero.ui.element.traditional.page.create.album

import kotlin.reflect.KClass

class ViewModelNameProvider(private val viewModelClass: KClass<*>) : () -> String {

    override fun invoke(): String {
        return viewModelClass.java.name
    }
}

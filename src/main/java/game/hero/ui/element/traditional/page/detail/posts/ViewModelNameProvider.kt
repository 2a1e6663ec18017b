/*
 * Returns the JVM name of the given class on every call; ViewModelDelegate builds one from its
 * nameClass.
 */
package game.hero.ui.element.traditional.page.detail.posts

import kotlin.reflect.KClass

class ViewModelNameProvider(private val viewModelClass: KClass<*>) : Function0<String>{

    override fun invoke(): String {
        return viewModelClass.java.name
    }

}

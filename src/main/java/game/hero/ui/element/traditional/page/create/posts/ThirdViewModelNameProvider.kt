/*
 * Returns the fully qualified JVM name of the given class each time it is invoked, taking no
 * arguments.
 */
package game.hero.ui.element.traditional.page.create.posts

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

internal class ThirdViewModelNameProvider(private val viewModelClass: KClass<*>) :
    Lambda<String>(
        0
    ), () -> String {
    override fun invoke(): String = viewModelClass.java.name

}

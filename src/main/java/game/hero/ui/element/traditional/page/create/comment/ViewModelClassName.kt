/*
 * Supplies the view model key lazily as the JVM name of viewModelClassInlined.
 */
package game.hero.ui.element.traditional.page.create.comment

import kotlin.reflect.KClass

internal class ViewModelClassName(
    private val viewModelClassInlined: KClass<*>
) : Function0<String> {

    override fun invoke(): String = viewModelClassInlined.java.name

}

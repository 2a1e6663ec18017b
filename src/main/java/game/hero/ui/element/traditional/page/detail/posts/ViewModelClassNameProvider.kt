/*
 * Returns the class's Java binary name on each call; nested classes come out as Outer$Inner.
 */
package game.hero.ui.element.traditional.page.detail.posts

import kotlin.reflect.KClass

internal class ViewModelClassNameProvider(
    private val viewModelClass: KClass<*>,
) : () -> String {
    override fun invoke(): String {
        return viewModelClass.java.name
    }
}

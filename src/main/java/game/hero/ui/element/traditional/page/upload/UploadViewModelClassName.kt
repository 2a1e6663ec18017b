/*
 * Supplies a class's JVM name as the key string for a view model.
 */
package game.hero.ui.element.traditional.page.upload

import kotlin.reflect.KClass

internal class UploadViewModelClassName(
    private val viewModelClassInlined: KClass<*>
) : Function0<String> {
    override fun invoke() = viewModelClassInlined.java.name
}

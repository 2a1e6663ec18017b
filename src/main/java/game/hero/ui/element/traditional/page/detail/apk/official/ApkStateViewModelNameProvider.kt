/*
 * On each invoke, returns the JVM class name of the held class. Nothing is cached between calls.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import kotlin.reflect.KClass

class ApkStateViewModelNameProvider(
    private val viewModelKClass: KClass<*>
) : () -> String {

    override fun invoke(): String {
        return viewModelKClass.java.name
    }
}

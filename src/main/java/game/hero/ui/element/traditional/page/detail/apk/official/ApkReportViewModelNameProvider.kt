/*
 * On each invoke, returns the JVM class name of the held class, such as "a.b.Outer$Inner".
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import kotlin.reflect.KClass

class ApkReportViewModelNameProvider(
    private val viewModelKClass: KClass<*>
) : () -> String {

    override fun invoke(): String {
        return viewModelKClass.java.name
    }
}

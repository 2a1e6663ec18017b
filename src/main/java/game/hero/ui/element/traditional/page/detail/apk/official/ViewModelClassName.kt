/*
 * Supplies the JVM binary name of viewModelClass on each call, for example "a.B$C" for a nested
 * class C.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import kotlin.reflect.KClass

class ViewModelClassName(private val viewModelClass: KClass<*>) : Function0<String> {
    override fun invoke(): String {
        viewModelClass.java.name.let {
            return it
        }
    }
}

package game.hero.ui.element.traditional.page.detail.apk

import kotlin.reflect.KClass

/**
 * Supplies the view model key: the name of the given class.
 */
internal class ApkSubViewModelKeyName(private val keyClass: KClass<*>) : Function0<String> {
    /**
     * Must equal the key the factory derives from the same class.
     */
    override fun invoke(): String {
        return keyClass.java.name
    }
}

package game.hero.ui.element.traditional.page.home.personal.play

import kotlin.reflect.KClass

/**
 * Supplies the list view model key: the Java class name of the given class.
 */
class ListViewModelClassNameProvider(
    private val keyClass: KClass<*>
) : () -> String {
    
    /**
     * Uses keyClass, which can differ from the view model class.
     */
    override fun invoke(): String {
        return keyClass.java.name
    }
}

package game.hero.ui.element.traditional.page.home.personal.play.history

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

@PublishedApi
internal class ViewModelClassNameProvider(private val inlinedViewModelClass: KClass<*>) : Lambda<String>(0), () -> String {
    /**
     * Yields the JVM binary name; nested classes use '$', e.g. Outer$Inner.
     */
    override fun invoke(): String {
        return inlinedViewModelClass.java.name
    }
}

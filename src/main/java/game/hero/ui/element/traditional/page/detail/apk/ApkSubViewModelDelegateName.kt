package game.hero.ui.element.traditional.page.detail.apk

import kotlin.reflect.KClass

// Supplies the view model key: the JVM name of nameSource.
class ApkSubViewModelDelegateName(
    private val nameSource: KClass<*>
) : () -> String {

    /**
     * This is the binary name, so a nested class gives "pkg.Outer$Inner".
     */
    override fun invoke(): String = nameSource.java.name
}

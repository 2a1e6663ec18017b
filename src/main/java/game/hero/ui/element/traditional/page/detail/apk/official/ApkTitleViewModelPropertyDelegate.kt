/*
 * Provides a Fragment property delegate that yields a Lazy ApkAuthorState. The state class comes
 * from the code, not from the class name, and is passed as a KClass together with the shared flag
 * and the initializer.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import androidx.fragment.app.Fragment
import apkauthor.ApkAuthorState
import c1.i_2
import c1.k_2
import c1.r_2
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.jvm.internal.Reflection

class ApkTitleViewModelPropertyDelegate(
    private val viewModelKClass: KClass<*>,
    private val shared: Boolean,
    private val initializer: (r_2) -> Unit,
    private val nameClass: KClass<*>
) : k_2<Fragment>() {

    override fun a(
        thisRef: Fragment,
        property: KProperty<*>
    ): Lazy<ApkAuthorState> {
        return i_2.a.b().a(
            thisRef,
            property,
            viewModelKClass,
            ApkTitleViewModelNameProvider(nameClass),
            Reflection.getOrCreateKotlinClass(ApkAuthorState::class.java),
            shared,
            initializer,
        )
    }
}

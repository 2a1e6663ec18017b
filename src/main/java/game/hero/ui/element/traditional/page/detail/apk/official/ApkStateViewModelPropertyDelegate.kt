/*
 * Provides a Fragment property delegate that yields a Lazy ApkState. When a property is bound, it
 * forwards the view model class, the shared flag and the initializer to i_2's result.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import androidx.fragment.app.Fragment
import apkstate.ApkState
import c1.i_2
import c1.k_2
import c1.r_2
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.jvm.internal.Reflection

class ApkStateViewModelPropertyDelegate(
    private val viewModelKClass: KClass<*>,
    private val shared: Boolean,
    private val initializer: (r_2) -> Unit,
    private val nameClass: KClass<*>
) : k_2<Fragment>() {

    override fun a(
        thisRef: Fragment,
        property: KProperty<*>
    ): Lazy<ApkState> {
        return i_2.a.b().a(
            thisRef,
            property,
            viewModelKClass,
            ApkStateViewModelNameProvider(nameClass),
            Reflection.getOrCreateKotlinClass(ApkState::class.java),
            shared,
            initializer,
        )
    }
}

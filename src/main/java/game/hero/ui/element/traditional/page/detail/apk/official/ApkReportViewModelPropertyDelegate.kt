/*
 * Provides a Fragment property delegate that yields a Lazy DownTypeState. Binding a property hands
 * i_2's result the view model class, a name provider, the state class, the shared flag and the
 * initializer.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import androidx.fragment.app.Fragment
import c1.i_2
import c1.k_2
import c1.r_2
import downtype.DownTypeState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.jvm.internal.Reflection

class ApkReportViewModelPropertyDelegate(
    private val viewModelKClass: KClass<*>,
    private val shared: Boolean,
    private val initializer: (r_2) -> Unit,
    private val nameClass: KClass<*>
) : k_2<Fragment>() {

    override fun a(
        thisRef: Fragment,
        property: KProperty<*>
    ): Lazy<DownTypeState> {
        // The name provider wraps nameClass, not viewModelKClass. The state type is converted to a
        // KClass through Reflection.
        return i_2.a.b().a(
            thisRef,
            property,
            viewModelKClass,
            ApkReportViewModelNameProvider(nameClass),
            Reflection.getOrCreateKotlinClass(DownTypeState::class.java),
            shared,
            initializer,
        )
    }
}

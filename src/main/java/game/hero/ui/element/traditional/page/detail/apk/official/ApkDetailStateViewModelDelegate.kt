/*
 * Builds the view model for an ApkState screen from the initial-state factory given on each call.
 * It calls the same helpers as the comment and author delegates and passes ApkState::class.java as
 * the state class.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import androidx.fragment.app.Fragment
import apkstate.ApkState
import c1.e0_2
import c1.g_2
import c1.l_2
import c1.r_2
import c1.y_2
import kotlin.reflect.KClass

class ApkDetailStateViewModelDelegate(
    private val viewModelKClass: KClass<*>,
    private val fragment: Fragment,
    private val nameClass: KClass<*>
) : (r_2) -> y_2 {

    override fun invoke(initialStateFactory: r_2): y_2 {
        // This fails with IllegalStateException when the fragment is detached, so the delegate is
        // only usable between attach and detach.
        val activityZ = fragment.requireActivity()
        val mavericksViewModelConfigFactoryZ = l_2.a(fragment)
        // 24 leaves the last two context arguments at their defaults
        val intrinsicsZ = g_2(activityZ, mavericksViewModelConfigFactoryZ, fragment, null, null, 24, null)
        // The key string comes from nameClass, so it matches whatever class the caller chose and
        // not the view model type.
        val className = nameClass.java.name

        // 16 leaves the fifth argument at its default
        return e0_2.c(
            e0_2.a,
            viewModelKClass.java,
            ApkState::class.java,
            intrinsicsZ,
            className,
            false,
            initialStateFactory,
            16,
            null
        )
    }
}

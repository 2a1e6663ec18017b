/*
 * Turns an r_2 initial state factory into a z_2 by wrapping the fragment's activity, the value
 * l_2.a gives for the fragment, and the fragment itself in a g_2 context. It then hands that
 * context to f0_2.c with ApkBtnStatusState and a key equal to keyClass's Java name.
 */
package game.hero.ui.element.traditional.page.manage.record.upload

import androidx.fragment.app.Fragment
import game.hero.ui.holder.impl.apk.ApkBtnStatusState
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel
import h1.f0_2
import h1.g_2
import h1.l_2
import h1.r_2
import h1.z_2
import kotlin.reflect.KClass

/** Creates the apk button status view model scoped to the hosting activity. */
class ApkStatusStateFactory(private val viewModelClass: KClass<ApkBtnStatusViewModel>,
                            private val fragment: Fragment,
                            private val keyClass: KClass<ApkBtnStatusViewModel>) : (r_2) -> z_2 {
    override fun invoke(stateFactory: r_2): z_2 {
        val viewModelJavaClass = viewModelClass.java
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must run only while the fragment has an activity.
        val activity = fragment.requireActivity()
        val args = l_2.a(fragment)
        val viewModelContext = g_2(activity, args, fragment)
        return f0_2.c(
            viewModelJavaClass, ApkBtnStatusState::class.java, viewModelContext, keyClass.java.name, initialStateFactory = stateFactory
        )
    }
}

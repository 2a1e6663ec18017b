/*
 * Turns a state factory into a view model for ApkSubViewModel by handing it, the view model class
 * and the state class to k0_2.a_4.c. The boolean passed there is always false, whereas the
 * delegate provider takes its flag from the caller.
 */
package game.hero.ui.element.traditional.page.detail.apk

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksExtensionsKt
import com.airbnb.mvrx.f0_2
import com.airbnb.mvrx.i_2
import com.airbnb.mvrx.k0_2
import com.airbnb.mvrx.s_2
import kotlin.reflect.KClass
import viewstate.ApkSubViewModel

// Builds the view model for ApkSubViewModel in the fragment's context, keyed by the name of nameSource.
class ApkSubViewModelFactory <VM : f0_2<ApkSubViewModel>>(
    private val viewModelClass: KClass<out VM>,
    private val thisFragment: Fragment,
    private val nameSource: KClass<*>
) : (s_2<VM, ApkSubViewModel>) -> VM {
    /**
     * requireActivity throws IllegalStateException if the fragment has no activity yet.
     */
    override fun invoke(stateFactory: s_2<VM, ApkSubViewModel>): VM =
        k0_2.a_4.c(
            viewModelClass.java,
            ApkSubViewModel::class.java,
            i_2(
                thisFragment.requireActivity(),
                MavericksExtensionsKt.a(thisFragment),
                thisFragment
            ),
            nameSource.java.name,
            false,
            stateFactory
        )
}

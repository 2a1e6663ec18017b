/*
 * Creates the view model whose state is ApkViewModel. The incoming state factory, both classes,
 * the key from nameSource and a hard-coded false go to k0_2.a_4.c, and the fragment supplies the
 * activity, a derived value and itself as context.
 */
package game.hero.ui.element.traditional.page.detail.apk

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksExtensionsKt
import com.airbnb.mvrx.f0_2
import com.airbnb.mvrx.i_2
import com.airbnb.mvrx.k0_2
import com.airbnb.mvrx.s_2
import game.hero.ui.holder.impl.apk.ApkViewModel
import kotlin.reflect.KClass

// Builds the view model for ApkViewModel in the fragment's context, keyed by the name of nameSource.
class ApkViewModelFactory <VM : f0_2<ApkViewModel>> (
    private val viewModelClass: KClass<out VM>,
    private val thisFragment: Fragment,
    private val nameSource: KClass<*>
) : (s_2<VM, ApkViewModel>) -> VM {
    /**
     * Needs an attached fragment: requireActivity throws IllegalStateException otherwise, before
     * any view model is made.
     */
    override fun invoke(stateFactory: s_2<VM, ApkViewModel>): VM =
        k0_2.a_4.c(
            viewModelClass.java,
            ApkViewModel::class.java,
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

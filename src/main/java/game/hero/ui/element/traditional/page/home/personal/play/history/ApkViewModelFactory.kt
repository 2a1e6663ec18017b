/*
 * Makes or returns a Mavericks view model whose state type is ApkViewModel for a given fragment.
 * The class is used as the one-argument stateFactory function. When called, it builds a
 * FragmentViewModelContext from the fragment's activity, arguments and the fragment itself. It
 * then asks MavericksViewModelProvider for the instance keyed by the JVM name of
 * inlinedViewModelClass.
 */
package game.hero.ui.element.traditional.page.home.personal.play.history

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import game.hero.ui.holder.impl.apk.ApkViewModel
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

internal class ApkViewModelFactory<VM : MavericksViewModel<ApkViewModel>>(
    private val viewModelClass: KClass<VM>,
    private val viewModelFragment: Fragment,
    private val inlinedViewModelClass: KClass<VM>
) : Lambda<VM>(1), (MavericksStateFactory<VM, ApkViewModel>) -> VM {
    /**
     * Calling this before the fragment is attached makes requireActivity throw, so it belongs
     * inside the lazy path run on first property access.
     */
    override fun invoke(stateFactory: MavericksStateFactory<VM, ApkViewModel>): VM {
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            ApkViewModel::class.java,
            FragmentViewModelContext(
                viewModelFragment.requireActivity(),
                viewModelFragment._fragmentArgsProvider(),
                viewModelFragment,
            ),
            inlinedViewModelClass.java.name,
            initialStateFactory = stateFactory)
    }
}

/*
 * Fetches or builds the fragment-scoped view model holding ApkSubViewModel. invoke puts the host
 * activity, the fragment's Mavericks arguments and the fragment into a FragmentViewModelContext.
 * It then asks MavericksViewModelProvider for the instance stored under keyClass's Java name, and
 * stateFactory is used only when none exists.
 */
package game.hero.ui.element.traditional.page.detail.apk

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass
import state.ApkSubViewModel

/**
 * Creates the fragment-scoped view model whose state is [ApkSubViewModel].
 */
internal class ApkSubViewModelFactory<VM : MavericksViewModel<ApkSubViewModel>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyClass: KClass<*>
) : Function1<MavericksStateFactory<VM, ApkSubViewModel>, VM> {

    /**
     * Called by Mavericks on the lazy property's first read.
     */
    override fun invoke(
        stateFactory: MavericksStateFactory<VM, ApkSubViewModel>
    ): VM {
        // Throws IllegalStateException when the fragment is detached.
        val activity = fragment.requireActivity()
        val args = fragment._fragmentArgsProvider()
        // The fragment as owner scopes the instance to it.
        val viewModelContext = FragmentViewModelContext( activity, args, fragment )
        // The same keyClass returns the same stored instance.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            ApkSubViewModel::class.java,
            viewModelContext,
            keyClass.java.name,
            initialStateFactory = stateFactory
        )
    }
}

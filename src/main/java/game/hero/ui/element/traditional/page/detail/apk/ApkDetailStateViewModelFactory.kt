/*
 * Fetches or builds the fragment-scoped view model holding ApkDetailState2. invoke puts the host
 * activity, the fragment's Mavericks arguments and the fragment into a FragmentViewModelContext.
 * It then asks MavericksViewModelProvider for the instance stored under keyClass's Java name, and
 * stateFactory is used only when no instance exists yet.
 */
package game.hero.ui.element.traditional.page.detail.apk

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import game.hero.ui.holder.impl.detail.apk.ApkDetailState2
import kotlin.reflect.KClass

/**
 * Creates the fragment-scoped view model whose state is [ApkDetailState2].
 */
internal class ApkDetailStateViewModelFactory<VM : MavericksViewModel<ApkDetailState2>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyClass: KClass<*>
) : Function1<MavericksStateFactory<VM, ApkDetailState2>, VM> {

    /**
     * Receives the state factory from Mavericks when the lazy property is first read.
     */
    override fun invoke(
        stateFactory: MavericksStateFactory<VM, ApkDetailState2>
    ): VM {
        // Throws IllegalStateException if the fragment is not attached, so invoke must run only
        // while it is attached.
        val activity = fragment.requireActivity()
        val args = fragment._fragmentArgsProvider()
        // Makes the fragment the owner, so the instance is scoped to this fragment rather than to
        // the activity.
        val viewModelContext = FragmentViewModelContext( activity, args, fragment )
        // With the same keyClass, later calls get back the same stored instance instead of a new
        // one.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            ApkDetailState2::class.java,
            viewModelContext,
            keyClass.java.name,
            initialStateFactory = stateFactory
        )
    }
}

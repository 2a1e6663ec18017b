/*
 * Builds the fragment's view model and matches the factory type that ApkViewModelDelegateProvider
 * expects. It wraps the host activity, the fragment's arguments and the fragment itself in a
 * FragmentViewModelContext. It then asks MavericksViewModelProvider for the instance stored under
 * the JVM name of viewModelClassInlined, and stateFactory supplies the initial state.
 */
package game.hero.ui.element.traditional.page.upload

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import game.hero.ui.holder.impl.apk.ApkViewModel
import kotlin.reflect.KClass

/** Creates the view model scoped to the fragment, keyed by the view model class name. */
internal class ApkViewModelFactory<VM : MavericksViewModel<ApkViewModel>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val viewModelClassInlined: KClass<VM>
) : Function1<MavericksStateFactory<VM, ApkViewModel>, VM> {
    /**
     * The opt-in is needed because this method calls APIs marked InternalMavericksApi, such as
     * _fragmentArgsProvider.
     */
    @OptIn(InternalMavericksApi::class)
    override fun invoke(stateFactory: MavericksStateFactory<VM, ApkViewModel>): VM {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must run only after attachment.
        val activity = (fragment.requireActivity())
        val viewModelContext = FragmentViewModelContext(
            activity = activity,
            args = fragment._fragmentArgsProvider(),
            fragment = fragment
        )
        // With forExistingViewModel false, a missing instance is created from stateFactory rather
        // than treated as an error. A later call with the same class name as key gets the stored
        // instance back.
        return MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = ApkViewModel::class.java,
            viewModelContext = viewModelContext,
            key = viewModelClassInlined.java.name,
            forExistingViewModel = false,
            initialStateFactory = stateFactory
        )
    }
}

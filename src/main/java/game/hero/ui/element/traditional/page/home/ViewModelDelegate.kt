/*
 * Provides a lazily created Mavericks view model whose state is GroupInviteRecordState to a
 * fragment that is also a MavericksView. The name of the view model comes from keyClass through
 * ViewModelNameProvider, and viewModelProvider builds the instance when it is first needed.
 */
package game.hero.ui.element.traditional.page.home

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import group.invite.record.GroupInviteRecordState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class ViewModelDelegate<T, VM : MavericksViewModel<GroupInviteRecordState>>(
    private val viewModelClass: KClass<VM>,
    private val crossFragment: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, GroupInviteRecordState>) -> VM,
    private val keyClass: KClass<*>
): MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * Kotlin calls this when a property is declared with `by` on this provider. It returns a Lazy,
     * so the view model is looked up on first access and not when the fragment is constructed.
     */
    override operator fun provideDelegate(
            thisRef: T,
            property: KProperty<*>
    ): Lazy<VM> {
        // The state class is fixed to GroupInviteRecordState, so it must match the type argument
        // of VM.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
                thisRef,
                property,
                viewModelClass,
                ViewModelNameProvider(keyClass),
                GroupInviteRecordState::class,
                crossFragment,
                viewModelProvider
        )
    }
}

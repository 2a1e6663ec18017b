/*
 * Lets a fragment declare its personal play list view model as a delegated property. Kotlin calls
 * provideDelegate once for each such property, and Mavericks returns a Lazy that builds or finds
 * the view model on first access, with PersonalPlayListState as its state type.
 */
package game.hero.ui.element.traditional.page.home.personal.play

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import playlist.PersonalPlayListState

/**
 * Provides the lazily created personal play list view model for a fragment property.
 */
class ValteBexListViewModelDelegate<T, VM : MavericksViewModel<PersonalPlayListState>>(
    private val viewModelClass: KClass<VM>,
    private val forExistingViewModel: Boolean,
    private val stateFactory: (MavericksStateFactory<VM, PersonalPlayListState>) -> VM,
    private val keyClass: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    
    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VM> {
        // The key provider gives keyClass's Java class name. stateFactory is passed on untouched
        // and is what actually obtains the instance on first access.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            ListViewModelClassNameProvider(keyClass),
            PersonalPlayListState::class,
            forExistingViewModel,
            stateFactory
        )
    }
}

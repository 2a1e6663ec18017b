/*
 * Connects a fragment that is also a MavericksView to a lazily created view model whose state type
 * is HistoryState. When a `by` property is bound, provideDelegate passes the view model class, a
 * key supplier built from inlinedViewModelClass, the state class, the existingViewModel flag and
 * stateFactory to the Mavericks delegate factory. Nothing is created until the property is first
 * read.
 */
package game.hero.ui.element.traditional.page.home.personal.play.history

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import game.hero.ui.holder.impl.personal.play.mine.history.HistoryState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class HistoryStateDelegateProvider<T, VM : MavericksViewModel<HistoryState>>(
        private val viewModelClass: KClass<VM>,
        private val existingViewModel: Boolean,
        private val stateFactory: (MavericksStateFactory<VM, HistoryState>) -> VM,
        private val inlinedViewModelClass: KClass<VM>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        // Because the key comes from inlinedViewModelClass, properties giving the same class share
        // one view model within the same owner.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef, property,
                viewModelClass, ViewModelClassNameProvider(inlinedViewModelClass), HistoryState::class,
                existingViewModel, stateFactory)
    }
}

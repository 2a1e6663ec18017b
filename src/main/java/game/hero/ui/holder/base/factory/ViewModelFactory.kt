package game.hero.ui.holder.base.factory

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * Companion base of the view models: Mavericks asks it for the view model, which it builds from
 * the Koin that KoinInitializer started. A null result leaves the view model to its constructor.
 */
abstract class ViewModelFactory<VM : MavericksViewModel<S>, S : MavericksState> :
    MavericksViewModelFactory<VM, S> {

    open fun create(context: ViewModelContext, koin: Koin): VM? = null

    /** For a view model built from the initial state (initialState, or the state's constructor). */
    open fun create(context: ViewModelContext, koin: Koin, state: S): VM? = create(context, koin)

    final override fun create(viewModelContext: ViewModelContext, state: S): VM? =
        create(viewModelContext, GlobalContext.get(), state)
}

package game.hero.ui.holder.base.factory

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * [ViewModelFactory] for view models that start from the initial state Mavericks made.
 */
abstract class ViewModelFactory3<VM : MavericksViewModel<S>, S : MavericksState> :
    MavericksViewModelFactory<VM, S> {

    abstract fun create(context: ViewModelContext, koin: Koin, state: S): VM?

    final override fun create(viewModelContext: ViewModelContext, state: S): VM? =
        create(viewModelContext, GlobalContext.get(), state)
}

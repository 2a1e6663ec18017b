/*
 * Drives the group picker. The factory takes its arguments from the Mavericks context, and the
 * repository comes lazily from Koin. loadData fetches groups for args.or and passes them through
 * withList, while search updates only re-filter locally.
 */
package selectgroup

import game.hero.ui.holder.base.vm.BaseViewModel4
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import game.hero.ui.holder.impl.select.group.SelectGroupOrArgs
import org.koin.core.Koin
import repository.SelectApkRepository

class SelectGroupViewModel(
        koin: Koin,
        private val args: SelectGroupOrArgs,
) : BaseViewModel4<SelectGroupState>(
        initialState = SelectGroupState()
) {

    companion object : ViewModelFactoryBase<SelectGroupViewModel, SelectGroupState>() {
        override fun create(context: ViewModelContext, koin: Koin): SelectGroupViewModel {
            return SelectGroupViewModel(
                    koin,
                    context.args<SelectGroupOrArgs>()
            )
        }
    }

    private val repository by koin.inject<SelectApkRepository>()

    fun updateSearchWords(input: String) = setState { withSearchWords(input) }

    fun loadData() {
        loadData(
                SelectGroupState::loadAsync,
                { copy(loadAsync = it) },
                SelectGroupState::withList,
                shouldLoad = { !it.loadAsync.complete }
        ) {
            repository.loadGroups(args.or)
        }
    }

}

/*
 * Holds the record screen's container state, the selected tab and an edit-mode flag, and changes
 * it only through setState copies; the companion factory seeds the tab from the screen arguments
 * and always starts outside edit mode.
 */
package app.manage.record

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import game.hero.ui.holder.impl.manage.record.ManageRecordArgs
import org.koin.core.Koin

class ManageRecordViewModel(initialState: RecordContainerState) :
    MavericksViewModel<RecordContainerState>(initialState) {

    /**
     * Only edit mode is cleared here; curTab keeps its value.
     */
    fun resetTab() = setState { copy(isEditMode = false) }

    fun selectTab(tab: Int) {
        setState { copy(curTab = tab) }
    }

    fun toggleEditMode() = setState { copy(isEditMode = !isEditMode) }

    companion object : ViewModelFactoryBase<ManageRecordViewModel, RecordContainerState>() {
        override fun initialState(viewModelContext: ViewModelContext): RecordContainerState {
            return RecordContainerState(
                curTab = viewModelContext.args<ManageRecordArgs>().tab,
                isEditMode = false
            )
        }

        /**
         * context and koin go unused; the view model is built from the state alone.
         */
        override fun create(
            context: ViewModelContext,
            koin: Koin,
            state: RecordContainerState
        ): ManageRecordViewModel {
            return ManageRecordViewModel(state)
        }

    }
}

/*
 * Holds edited text in EditState and exposes it through textFlow. setText saves the input with
 * spaces removed, and textFlow emits a value for each new state.
 */
package game.hero.ui.holder.impl.personal.edit

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.common.ApkIdSource
import game.hero.ui.holder.impl.common.EditState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PersonalEditNickViewModel(
    initialState: EditState,
): BaseViewModel4<EditState>(initialState), ApkIdSource {

    companion object Companion : MavericksViewModelFactory<PersonalEditNickViewModel, EditState> {

        override fun initialState(viewModelContext: ViewModelContext): EditState? = EditState()
    }

    /**
     * A null text is emitted as an empty string, so collectors never see null.
     */
    override val textFlow: Flow<String> = stateFlow.map { it.text.orEmpty() }

    override fun setText(
        text: String?
    ) {
        setState {
            // Only the plain space character is removed, so "a b" becomes "ab" but tabs stay. A
            // null input leaves text null.
            copy(text = text?.replace(" ", ""))
        }
    }
}

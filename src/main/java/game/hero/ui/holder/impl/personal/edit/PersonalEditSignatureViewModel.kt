/*
 * Keeps signature text in EditState and exposes it through textFlow. setText strips spaces before
 * storing, and textFlow maps each state to its text.
 */
package game.hero.ui.holder.impl.personal.edit

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.common.ApkIdSource
import game.hero.ui.holder.impl.common.EditState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PersonalEditSignatureViewModel(
    initialState: EditState,
) : BaseViewModel4<EditState>(initialState),
    ApkIdSource {

    companion object Companion : MavericksViewModelFactory<PersonalEditSignatureViewModel, EditState> {

        override fun initialState(viewModelContext: ViewModelContext): EditState? = EditState()
    }

    /**
     * Null text becomes "", so collectors always get a string.
     */
    override val textFlow: Flow<String> = stateFlow.map { it.text.orEmpty() }

    override fun setText(
        text: String?
    ) = setState {
        // Only ' ' is removed, so " hi there " becomes "hithere" and other whitespace is kept. A
        // null input leaves text null.
        copy(text = text?.replace(" ", ""))
    }
}

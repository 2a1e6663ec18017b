/*
 * Shared base for record-management view models: subclasses expose property references to their
 * list, edit-mode and empty fields and supply state reducers, while this class runs those reducers
 * through setState and checks emptiness against awaited state.
 */
package app.manage.record

import com.airbnb.mvrx.MavericksState
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.vm.BaseViewModel4
import common.diff.DiffItem
import core.item.ListItem
import kotlin.reflect.KProperty1

abstract class BaseManageRecordViewModel<S : MavericksState, T : DiffItem>(initialState: S) : BaseViewModel4<S>(initialState) {

    abstract fun itemsFlow(): KProperty1<S, List<ListItem<T>>>

    abstract fun editModeFlow(): KProperty1<S, Boolean>

    abstract fun emptyFlow(): KProperty1<S, Boolean>

    protected abstract fun S.getItems(): List<ListItem<T>>

    protected abstract fun S.clearState(): S

    protected abstract fun S.withEditMode(isEditMode: Boolean): S

    /**
     * Reads the state through awaitState, then applies the subclass's getItems; a list with zero
     * items gives true.
     */
    suspend fun isListEmpty(): Boolean = awaitState().run { getItems().isEmpty() }

    fun clear() {
        setState { clearState() }
    }

    fun setEditMode(isEditMode: Boolean) {
        setState { withEditMode(isEditMode) }
    }

}

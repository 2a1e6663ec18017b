package game.hero.ui.holder.impl.manage.record

import com.airbnb.mvrx.MavericksState
import core.item.ListItem
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlin.reflect.KProperty1

/** A record tab's view model: its rows, edit mode and select-all, read by the record list page. */
abstract class RecordListViewModel<S : MavericksState, T>(initialState: S) : BaseViewModel4<S>(initialState) {

    abstract val listSelector: KProperty1<S, List<ListItem<T>>>
    abstract val editModeSelector: KProperty1<S, Boolean>
    abstract val selectAllSelector: KProperty1<S, Boolean>

    protected abstract fun S.selectList(): List<ListItem<T>>

    protected abstract fun S.reduceApkList(): S

    protected abstract fun S.reduceEditMode(isEditMode: Boolean): S

    fun setEditMode(isEditMode: Boolean) = setState { reduceEditMode(isEditMode) }

    fun toggleSelectAll() = setState { reduceApkList() }
}

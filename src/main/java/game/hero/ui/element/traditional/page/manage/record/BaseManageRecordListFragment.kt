/*
 * A shared base for the record page's tabs. Each subclass supplies its view model, a delete dialog
 * and how one item becomes a row. The view model is either a BaseManageRecordViewModel or a
 * RecordListViewModel. Each branch below reads the list, edit mode and selection through that
 * type's own accessors, cast to properties of the state S. The page-level view model, looked up on
 * the parent fragment, pushes its edit mode into the tab, and invalidate turns the tab's list into
 * rows.
 */
package game.hero.ui.element.traditional.page.manage.record

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.manage.record.BaseManageRecordViewModel
import app.manage.record.ManageRecordViewModel
import app.manage.record.RecordContainerState
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import core.item.ListItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentManageRecordListBinding
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullEmptyModel_
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.manage.record.RecordListViewModel
import kotlin.reflect.KProperty1

/** A tab of the records page: its rows, and the page's edit mode with select-all and delete. */
@Suppress("UNCHECKED_CAST")
abstract class BaseManageRecordListFragment<VM : BaseViewModel4<S>, S : MavericksState, T> : BaseBindingFrag<FragmentManageRecordListBinding>() {

    override val layoutRes: Int = R.layout.fragment_manage_record_list
    override val viewBinding: FragmentManageRecordListBinding by FragmentViewBindingDelegate(FragmentManageRecordListBinding::class.java, this)

    abstract val viewModel: VM
    /**
     * Looked up on the parent fragment, so the tab reads and resets the same RecordContainerState
     * instance its host holds.
     */
    private val parentViewModel: ManageRecordViewModel by parentFragmentViewModel()

    protected abstract fun showDeleteDialog()

    protected abstract fun EpoxyController.buildItemModel(uiState: S, item: ListItem<T>)

    /**
     * Chooses the list property by view-model type and reads it from this state. The casts are
     * unchecked, and any other view model gives no rows. Subclasses can override this with their
     * own list.
     */
    protected open fun S.items(): List<ListItem<T>> = when (val vm = viewModel) {
        is BaseManageRecordViewModel<*, *> -> (vm.itemsFlow() as KProperty1<S, List<ListItem<T>>>).get(this)
        is RecordListViewModel<*, *> -> (vm.listSelector as KProperty1<S, List<ListItem<T>>>).get(this)
        else -> emptyList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.btnManageRecordListAll.setText(R.string.string_common_edit_select_all)
        // The tap's action depends on the view model type: a BaseManageRecordViewModel gets
        // clear(), a RecordListViewModel gets toggleSelectAll(), and any other type does nothing.
        viewBinding.btnManageRecordListAll.setClickAction {
            when (val vm = viewModel) {
                is BaseManageRecordViewModel<*, *> -> vm.clear()
                is RecordListViewModel<*, *> -> vm.toggleSelectAll()
            }
        }
        viewBinding.btnManageRecordListDelete.setClickAction { showDeleteDialog() }
        // Runs on each change of the page's edit mode, so toggling Edit on the page reaches every
        // tab that has subscribed here.
        parentViewModel.onEach(RecordContainerState::isEditMode) { editMode ->
            when (val vm = viewModel) {
                is BaseManageRecordViewModel<*, *> -> vm.setEditMode(editMode)
                is RecordListViewModel<*, *> -> vm.setEditMode(editMode)
            }
        }
        // the edit bar follows the tab's own edit mode; a tab whose list runs empty leaves the page's edit mode
        when (val vm = viewModel) {
            is BaseManageRecordViewModel<*, *> -> {
                viewModel.onEach(vm.editModeFlow() as KProperty1<S, Boolean>) { viewBinding.layoutManageRecordListEdit.isVisible = it }
                // Tests vm.isListEmpty() rather than the emitted list, so the reset follows that
                // method's notion of empty.
                viewModel.onEach(vm.itemsFlow() as KProperty1<S, List<*>>) { if (vm.isListEmpty()) parentViewModel.resetTab() }
            }
            is RecordListViewModel<*, *> -> {
                viewModel.onEach(vm.editModeSelector as KProperty1<S, Boolean>) { viewBinding.layoutManageRecordListEdit.isVisible = it }
                // In this branch the emitted list itself is tested.
                viewModel.onEach(vm.listSelector as KProperty1<S, List<*>>) { if (it.isEmpty()) parentViewModel.resetTab() }
            }
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        val items = state.items()
        viewBinding.rvManageRecordList.withModels {
            // The empty row and the loop both run. With no items the loop adds nothing, so only
            // the empty row shows.
            if (items.isEmpty()) RvItemStatusFullEmptyModel_().id("empty").addTo(this)
            items.forEach { buildItemModel(state, it) }
        }
    }
}

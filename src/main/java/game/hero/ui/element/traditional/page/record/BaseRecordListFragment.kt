/*
 * Base fragment for record sub-pages that shows a child view model's records in an Epoxy list,
 * with an edit bar for select-all and delete. Edit mode is read from the parent container view
 * model and pushed both into the child view model and to the edit bar's visibility. Subclasses
 * supply the view model, the Epoxy models for each record and the delete action. Page start and
 * end are reported to analytics on resume and pause.
 */
package game.hero.ui.element.traditional.page.record

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.umeng.analytics.MobclickAgent
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentRecordListBinding
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullEmptyModel_
import game.hero.ui.holder.impl.record.RecordContainerVM
import game.hero.ui.holder.impl.record.RecordListViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 用于记录页面内部子页面的基类
 */
abstract class BaseRecordListFragment<VM : RecordListViewModel<S, T>, S :
MavericksState, T> : BaseBindingFrag<FragmentRecordListBinding>(R.layout.fragment_record_list) {


    override val viewBinding: FragmentRecordListBinding by
        FragmentViewBindingDelegate(FragmentRecordListBinding::class.java, this)

    protected abstract val viewModel: VM
    private val parentViewModel: RecordContainerVM by parentFragmentViewModel()

    override fun onPause() {
        super.onPause()
        // The runtime class name is used, so each subclass is reported as its own page.
        MobclickAgent.onPageEnd(this::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this::class.java.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeEditMode()
    }


    override val extraView: View?
        get() = null


    private fun observeEditMode() {
        // Collection runs only while resumed, so the view binding already exists even though this
        // starts in onCreate.
        lifecycleScope.launchWhenResumed {
            // 监听父ViewModel的编辑模式变化
            launch {
                parentViewModel.editMode.collect { editMode ->
                    viewModel.setEditMode(editMode)
                }
            }
            // A separate coroutine is needed because each collect suspends indefinitely, so a
            // second collect in the same coroutine would never start.
            launch {
                parentViewModel.editMode.collect { editMode ->
                    viewBinding.layoutRecordListEditGroup.isVisible = editMode
                }
            }
        }
    }

    private fun updateSelectAllText(selectAll: Boolean) {
        // When everything is selected, the button offers to deselect all.
        val textRes = if (selectAll)
            R.string.string_common_edit_deselect_all
        else
            R.string.string_common_edit_select_all
        viewBinding.btnRecordListEditAll.setText(textRes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.btnRecordListEditAll.setOnClickListener(this::onEditAllClick)
        viewBinding.btnRecordListEditDelete.setOnClickListener(this::onDeleteClick)
        viewModel.onEach(viewModel.selectAllProperty()) {
            updateSelectAllText(it)
        }
        // 列表是否为空发生变化时退出编辑模式并通知父ViewModel
        viewModel.stateFlow
            .map { viewModel.recordsProperty().get(it) }
            .map { it.isEmpty() }
            .distinctUntilChanged()
            .onEach {
                // Because of distinctUntilChanged, this runs on the first state and then only when
                // the list switches between empty and non-empty, not on every change.
                viewModel.setEditMode(false)
                parentViewModel.loadRecords()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onEditAllClick(view: View) {
        viewModel.toggleSelectAll()
    }

    private fun onDeleteClick(view: View) {
        deleteSelectedRecords()
    }

    /**
     * Called from the delete button; subclasses remove whatever the view model marks as selected.
     */
    protected abstract fun deleteSelectedRecords()

    override fun invalidate() = withState(viewModel) { uiState ->
        val records = viewModel.recordsProperty().get(uiState)
        viewBinding.rvRecordList.withModels {
            // An empty list shows a single placeholder with the fixed id "empty".
            if (records.isEmpty()) {
                RvItemStatusFullEmptyModel_().apply {
                    id("empty")
                    add(this)
                }
            } else {
                records.forEach {
                    addRecordModels(uiState, it)
                }
            }
        }
    }


    /**
     * Called once per record inside withModels, so each added model needs an id that is unique
     * across records.
     */
    protected abstract fun EpoxyController.addRecordModels(
        uiState: S, data: T
    )


}

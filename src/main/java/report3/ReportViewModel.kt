/*
 * Drives the report screen. At creation, the reasons load from AppConfig on a background
 * dispatcher. The user then toggles reasons and types text. submit sends the report args, the
 * chosen reasons and the text to the repository, and tracks progress in submitState.
 */
package report3

import com.airbnb.mvrx.ViewModelContext
import config.AppConfig
import game.hero.ui.holder.base.vm.BaseViewModel4
import core.input.InputHandler
import core.viewmodel.ViewModelFactoryBase
import game.hero.data.entity.report.ReportArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.Koin
import report2.ReportRepository

internal class ReportViewModel(
    koin: Koin,
    private val reportArgs: ReportArgs,
) : BaseViewModel4<ReportUS>(ReportUS()), InputHandler {

    private val repository: ReportRepository by koin.inject()

    /**
     * Exposes the input field to InputHandler by mapping every emitted state to its input.
     */
    override val inputFlow: Flow<String> = stateFlow.map { it.input }

    init {
        loadReasonList()
    }

    private fun loadReasonList() {
        viewModelScope.launch(Dispatchers.Default) {
            val reasonList = AppConfig.reportReasonList()
            setState { copy(reasonList = reasonList) }
        }
    }

    fun submit() {
        // The block reads the selections and text from the state passed in as it.
        loadData(ReportUS::submitState, { copy(submitState = it) }) {
            repository.submitReport(reportArgs, it.selectedList, it.input)
        }
    }

    fun selectReason(reason: String) {
        setState {
            // Toggles a reason: a selected one is removed, and any other is appended to the end.
            copy(selectedList = if (selectedList.contains(reason)) {
                selectedList - reason
            } else {
                selectedList + reason
            })
        }
    }

    override fun updateInput(input: String) {
        setState { copy(input = input) }
    }

    companion object Factory : ViewModelFactoryBase<ReportViewModel, ReportUS>() {
        /**
         * The args must be ReportArgs, or the cast throws when the view model is created.
         */
        override fun create(context: ViewModelContext, koin: Koin) = ReportViewModel(koin, (context.args as ReportArgs))
    }
}

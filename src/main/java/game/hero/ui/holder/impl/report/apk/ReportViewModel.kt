/*
 * Holds a report form's state: reasons loaded once at construction, the user's chosen reasons and
 * free text, and a submission status. Edits go through setState, and submit sends the selections
 * with the report arguments to the repository.
 */
package game.hero.ui.holder.impl.report.apk

import com.airbnb.mvrx.ViewModelContext
import game.hero.common.GameCommonStore
import game.hero.data.entity.report.ReportArgs
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.common.ApkIdSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.Koin
import repository.ReportRepository

class ReportViewModel(koin: Koin, private val reportArgs: ReportArgs) :
	BaseViewModel4<ReportState>(ReportState()), ApkIdSource {

	/**
	 * Re-emits the free text on each state change; null until text is set.
	 */
	override val textFlow: Flow<String?> = stateFlow.map(ReportState::reasonText)

	private val repository: ReportRepository by koin.inject()

	init {
		// Load the selectable report reasons in the background
		viewModelScope.launch(Dispatchers.a()) {
			val list = GameCommonStore.reportReasons()
			setState { copy(reasonList = list) }
		}
	}

	fun submit() {
		loadData(ReportState::submitState, { copy(submitState = it) }) {
			repository.submitReport(reportArgs, it.reasons, it.reasonText)
		}
	}

	fun toggleReason(reason: String) = setState {
		copy(
			reasons = if (reasons.contains(reason)) {
				reasons - reason
			} else {
				reasons + reason
			}
		)
	}

	override fun setReasonText(text: String?) = setState { copy(reasonText = text) }

	companion object : ViewModelFactory<ReportViewModel, ReportState>() {
		/**
		 * Takes the report arguments from the view model context.
		 */
		override fun create(context: ViewModelContext, koin: Koin): ReportViewModel? =
			ReportViewModel(koin, context.args())
	}
}

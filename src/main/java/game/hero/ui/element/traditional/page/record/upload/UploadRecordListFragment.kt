/*
 * Builds the upload-record list rows and routes taps on them. For each record, buildRecordModels
 * picks a progress row or a complete row from its ShowStatus, or adds nothing. The selection state
 * from UploadRecordState decides whether a row tap toggles selection or acts on the record.
 * Actions go to ApkShowStatusClickUseCase, which reads ApkShowStatusViewModel. Deletions go
 * through a dialog whose completion reloads the records.
 */
package game.hero.ui.element.traditional.page.record.upload

import android.view.View
import com.airbnb.epoxy.t_2
import com.airbnb.mvrx.fragmentViewModel
import game.hero.data.entity.ShowStatus
import game.hero.ui.element.traditional.page.openApkDetailIfValid
import game.hero.ui.element.traditional.page.record.BaseRecordListFragment
import game.hero.ui.element.traditional.page.record.dialog.RecordDeleteDialog
import game.hero.ui.element.traditional.page.record.rv.CompleteRecordItemModel
import game.hero.ui.element.traditional.page.record.rv.ProgressRecordItemModel
import game.hero.ui.element.traditional.page.record.rv.RvItemRecordListComplete
import game.hero.ui.element.traditional.page.record.rv.RvItemRecordListProgress
import game.hero.ui.element.traditional.usecase.ApkShowStatusClickUseCase
import game.hero.ui.holder.impl.apk.ApkShowStatusViewModel
import game.hero.ui.holder.impl.record.upload.UploadRecordData
import game.hero.ui.holder.impl.record.upload.UploadRecordState
import game.hero.ui.holder.impl.record.upload.UploadRecordVM

class UploadRecordListFragment : BaseRecordListFragment<UploadRecordVM, UploadRecordState, UploadRecordData>() {

    override val viewModel: UploadRecordVM by fragmentViewModel()

    private val apkShowStatusViewModel: ApkShowStatusViewModel by fragmentViewModel()

    /**
     * Lazy, and the view model is handed over as a lambda, so neither is resolved until the first
     * status click.
     */
    private val apkClickUseCase by lazy { ApkShowStatusClickUseCase(this) { apkShowStatusViewModel } }

    /**
     * isDownloadType = false marks these as upload records, and reloading on finish drops the
     * deleted rows from the list.
     */
    private val deleteDialog by lazy { RecordDeleteDialog(fragment = this, isDownloadType = false, onFinished = {  viewModel.reloadRecords() }) }

    /**
     * Each record adds at most one model. For example, a record in CanSubmit with apkId in
     * selectedIds yields one CompleteRecordItemModel with setSelected(true).
     */
    override fun t_2.buildRecordModels(uiState: UploadRecordState, data: UploadRecordData) {
        val selectedIds = uiState.selectedIds
        val isSelectMode = uiState.isSelectMode
        val showStatus = data.showStatus

        when {
            // 🔵 → Progress
            showStatus is ShowStatus.Installing ||
            showStatus is ShowStatus.Failed ||
            showStatus is ShowStatus.Paused2 -> {
                val progressModel = ProgressRecordItemModel()
                    .apply {
                    setApkUniqueId(data.apkInfo.uniqueId)
                    setSelectMode(isSelectMode)
                    // Selection is keyed by apkId, while the row identity comes from
                    // apkInfo.uniqueId.
                    setSelected(selectedIds.contains(data.apkId))
                    setApkInfo(data.apkInfo)
                    setShowStatus(showStatus)
                    onItemClick { m, p, v, i -> onProgressItemClick(m, p, v, i) }
                }
                add(progressModel)
            }

            // 🟢 → Complete
            showStatus is ShowStatus.CanSubmit ||
            showStatus is ShowStatus.ShowStatusFailed -> {
                val completeModel = CompleteRecordItemModel()
                    .apply {
                    setApkUniqueId(data.apkInfo.uniqueId)
                    setSelectMode(isSelectMode)
                    setSelected(selectedIds.contains(data.apkId))
                    setApkInfo(data.apkInfo)
                    setShowStatus(data.showStatus)
                    onItemClick(::onCompleteItemClick)
                    onStatusClick(::onCompleteStatusClick)
                }
                add(completeModel)
            }

            // 其他状态隐藏不显示
        }
    }

    /**
     * Select mode takes priority, so a tap while selecting never triggers a status action.
     */
    private fun onProgressItemClick(model: ProgressRecordItemModel, progress: RvItemRecordListProgress, view: View, i: Int) {
        val apkInfo = model.apkInfo()

        when {
            model.isSelectMode() -> viewModel.toggleSelected(apkInfo.apkId, apkInfo.apkName)
            else -> apkClickUseCase.handleUpdateStatus(model.showStatus())
        }
    }

    private fun onCompleteItemClick(model: CompleteRecordItemModel, progress: RvItemRecordListComplete, view: View, i: Int) {
        val apkInfo = model.apkInfo()

        when {
            model.isSelectMode() -> viewModel.toggleSelected(apkInfo.apkId, apkInfo.apkName)
            // With a blank appKey, a non-select tap on a complete row does nothing.
            apkInfo.appKey.isNotBlank() -> {
                this.openApkDetailIfValid(appKey = apkInfo.appKey, packageName = apkInfo.packageName, source = null)
            }
        }
    }

    /**
     * Unlike row taps, this ignores select mode and always dispatches the row's current status.
     */
    private fun onCompleteStatusClick(model: CompleteRecordItemModel, progress: RvItemRecordListComplete, view: View, i: Int) {
        val showStatus = model.showStatus()
        apkClickUseCase.dispatchSubmitStatus(showStatus)
    }

    /**
     * Only opens the dialog; the list reloads later, in the dialog's onFinished.
     */
    override fun deleteSelectedRecords() {
        deleteDialog.show()
    }

}

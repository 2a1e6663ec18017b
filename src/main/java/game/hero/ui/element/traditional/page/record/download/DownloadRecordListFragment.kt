/*
 * Renders each download record as an Epoxy row and routes that row's clicks. The record's
 * ShowStatus picks a progress row, a complete row or no row at all, while edit mode and selection
 * come from DownloadRecordState. Clicks on invalid rows go back to DownloadRecordVM.onApkClick;
 * other clicks go to a lazily built ApkShowStatusClickUseCase. Batch delete opens a confirm
 * dialog, and its result is passed to onDeleteConfirm.
 */
package game.hero.ui.element.traditional.page.record.download

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import game.hero.data.entity.ShowStatus
import game.hero.ui.element.traditional.page.openApkDetailIfValid
import game.hero.ui.element.traditional.page.record.BaseRecordListFragment
import game.hero.ui.element.traditional.page.record.dialog.RecordDeleteDialog
import game.hero.ui.element.traditional.page.record.rv.CompleteRecordItemModel
import game.hero.ui.element.traditional.page.record.rv.ProgressRecordItemModel
import game.hero.ui.element.traditional.usecase.ApkShowStatusClickUseCase
import game.hero.ui.holder.impl.apk.ApkShowStatusViewModel
import game.hero.ui.holder.impl.record.download.DownloadRecordItem
import game.hero.ui.holder.impl.record.download.DownloadRecordState
import game.hero.ui.holder.impl.record.download.DownloadRecordVM

/**
 * 下载记录列表 Fragment。
 */
class DownloadRecordListFragment :
    BaseRecordListFragment<DownloadRecordVM, DownloadRecordState, DownloadRecordItem>() {

    override val viewModel: DownloadRecordVM by fragmentViewModel()
    /**
     * A second fragment-scoped view model, reached only through the use case's provider lambda.
     */
    private val apkShowStatusViewModel: ApkShowStatusViewModel by fragmentViewModel()

    /**
     * 下载状态点击处理中转层。
     */
    private val apkClickUseCase by lazy {
        // The lambda reads apkShowStatusViewModel only when the use case calls it, not when the
        // use case is built.
        ApkShowStatusClickUseCase(
            fragment = this,
            showStatusViewModelProvider = { apkShowStatusViewModel }
        )
    }

    /**
     * 批量删除确认弹框。
     */
    private val deleteDialog by lazy {
        // Built on the first delete request and reused afterwards; the dialog's confirm value goes
        // unchanged to viewModel.onDeleteConfirm.
        RecordDeleteDialog(
            fragment = this,
            showDeleteFile = true,
            onConfirm = { viewModel.onDeleteConfirm(it) }
        )
    }

    override fun EpoxyController.addRecordModels(
        uiState: DownloadRecordState,
        data: DownloadRecordItem
    ) {
        val selectedIds = uiState.selectedIds
        val isEditMode = uiState.isEditMode
        val showStatus = data.showStatus

        // 按状态分组：进行中的状态显示进度行，完成类状态显示完成行，其余状态不渲染。
        val isStockingOrFailed = showStatus is ShowStatus.Downloading ||
            showStatus is ShowStatus.DownloadFailed ||
            showStatus is ShowStatus.Paused ||
            showStatus is ShowStatus.StockRequestFailed ||
            showStatus is ShowStatus.StockRequestBusy
        // A status in neither group matches no branch of the when below, so that record adds no
        // row.
        val isCompleteOrHolder = showStatus is ShowStatus.CanLaunch ||
            showStatus is ShowStatus.ApkInfoHolder ||
            showStatus is ShowStatus.ExtractFailed ||
            showStatus is ShowStatus.CanExtract

        when {
            isStockingOrFailed -> add(ProgressRecordItemModel().apply {
                // The Epoxy id comes from the apk info, while the selection check below uses
                // recordId.
                id(data.apkInfo.id)
                isEditMode(isEditMode)
                isSelected(selectedIds.contains(data.recordId))
                item(data.apkInfo)
                showStatus(showStatus)
                onItemClick { model, _, _, _ -> onProgressClick(model) }
            })

            isCompleteOrHolder -> add(CompleteRecordItemModel().apply {
                id(data.apkInfo.id)
                isEditMode(isEditMode)
                isSelected(selectedIds.contains(data.recordId))
                item(data.apkInfo)
                showStatus(data.showStatus)
                onItemClick { model, _, _, _ -> onCompleteClick(model) }
                onStatusClick { model, _, _, _ -> onCompleteStatusClick(model) }
            })
        }
    }

    //region 交互回调
    /** 进度行点击。 */
    private fun onProgressClick(model: ProgressRecordItemModel) {
        val apkInfo = model.apkInfo()
        // An invalid row skips status handling and sends its game and version ids to the view
        // model.
        if (model.isInvalid) {
            viewModel.onApkClick(apkInfo.gameId, apkInfo.versionId)
            return
        }

        apkClickUseCase.handleInstallStatus(model.showStatus())
    }

    /** 完成行点击：包名非空时打开对应应用。 */
    private fun onCompleteClick(model: CompleteRecordItemModel) {
        val apkInfo = model.apkInfo()
        if (model.isInvalid) {
            viewModel.onApkClick(apkInfo.gameId, apkInfo.versionId)
            return
        }

        val packageName = apkInfo.packageName
        // With a blank package name the click does nothing.
        if (packageName.isNotBlank()) {
            openApkDetailIfValid(packageName, apkInfo.apkName, null)
        }
    }

    /** 完成行状态区按钮点击。 */
    private fun onCompleteStatusClick(model: CompleteRecordItemModel) {
        // Unlike the row click, this path has no isInvalid check.
        apkClickUseCase.handleCompleteStatusClick(model.showStatus())
    }
    //endregion

    /** 弹出批量删除确认框。 */
    override fun deleteSelectedRecords() {
        // Nothing is deleted here; the records change only if the dialog calls onConfirm.
        deleteDialog.show()
    }
}

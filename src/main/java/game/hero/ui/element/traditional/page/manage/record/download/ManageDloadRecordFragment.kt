package game.hero.ui.element.traditional.page.manage.record.download

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import core.item.ListItem
import game.hero.ui.element.traditional.page.manage.record.BaseManageRecordListFragment
import game.hero.ui.element.traditional.page.manage.record.dialog.RecordDeleteDialog
import game.hero.ui.element.traditional.page.manage.record.rv.RecordCompleteModel
import game.hero.ui.element.traditional.page.manage.record.rv.RecordProgressModel
import game.hero.common.entity.value.apk.ApkId
import app.install.InstallState
import game.hero.ui.holder.impl.manage.record.dload.ManageDloadRecordVM
import game.hero.ui.holder.impl.manage.record.dload.ManageDloadState
import item2.DownloadGroupInfo
import apk.btnclick.ApkBtnStatusClickUseCase
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel

/** The records page's download tab: running downloads with their progress, finished ones with their action. */
class ManageDloadRecordFragment : BaseManageRecordListFragment<ManageDloadRecordVM, ManageDloadState, DownloadGroupInfo>() {

    override val viewModel: ManageDloadRecordVM by fragmentViewModel()
    private val apkBtnStatusViewModel: ApkBtnStatusViewModel by fragmentViewModel()
    private val clickUseCase by lazy { ApkBtnStatusClickUseCase(this) { apkBtnStatusViewModel } }

    private val recordDeleteDialog by lazy { RecordDeleteDialog(this, true) { viewModel.delete(!it) } }

    override fun showDeleteDialog() {
        recordDeleteDialog.showPopupWindow()
    }

    override fun EpoxyController.buildItemModel(uiState: ManageDloadState, item: ListItem<DownloadGroupInfo>) {
        val checked = ApkId.of(item.data.apkId) in uiState.selectedApks
        val status = item.status
        if (status is InstallState.Running || status is InstallState.Pending) {
            RecordProgressModel().id(item.data.apkId).editMode(uiState.isEditMode).checked(checked)
                .downloadGroupInfo(item.data).showStatus(status)
                .clickListener { _, _, _, _ -> if (uiState.isEditMode) viewModel.setSelectedApk(item.data.apkId) else clickUseCase.handleShowStatus(status) {} }
                .addTo(this)
        } else {
            RecordCompleteModel().setId(item.data.apkId).setEditMode(uiState.isEditMode).setChecked(checked)
                .setDownloadInfo(item.data).setShowStatus(status)
                .setClickListener { _, _, _, _ -> if (uiState.isEditMode) viewModel.setSelectedApk(item.data.apkId) }
                .setBtnClickListener { _, _, _, _ -> clickUseCase.handleShowStatus(status) {} }
                .addTo(this)
        }
    }
}

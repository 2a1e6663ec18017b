/*
 * Shows upload records as Epoxy rows, choosing a progress row or a complete row from each item's
 * install state; items in any other state get no row. Rows send taps to ManageUploadRecordVM or
 * the apk click use case. They start and stop observing their package through ObserveUloadUseCase
 * on bind and unbind, tagged by row kind.
 */
package game.hero.ui.element.traditional.page.manage.record.upload

import apk.btnclick.ApkBtnStatusClickUseCase
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import app.install.InstallState as ApkBtnStatus
import game.hero.ui.element.traditional.page.manage.record.BaseManageRecordListFragment
import game.hero.ui.element.traditional.page.manage.record.dialog.RecordDeleteDialog
import game.hero.ui.element.traditional.page.manage.record.rv.RecordCompleteModel
import game.hero.ui.element.traditional.page.manage.record.rv.RecordProgressModel
import game.hero.ui.element.traditional.usecase.ObserveUloadUseCase
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel
import app.upload.ManageUploadRecordUSListUS as ManageUploadRecordUSList
import app.upload.ManageUploadRecordVM
import core.item.ListItem
import upload.model.UloadGroupInfo

class ManageUloadRecordFragment : BaseManageRecordListFragment<ManageUploadRecordVM, ManageUploadRecordUSList, UloadGroupInfo>() {

    override val viewModel: ManageUploadRecordVM by fragmentViewModel()
    /**
     * A second fragment-scoped view model, read only through the click use case's lambda below.
     */
    private val apkBtnStatusViewModel: ApkBtnStatusViewModel by fragmentViewModel()

    /**
     * Created on the first tap; the lambda lets the use case fetch apkBtnStatusViewModel when it
     * needs it, not at construction.
     */
    private val apkBtnStatusClickUseCase: ApkBtnStatusClickUseCase by lazy { ApkBtnStatusClickUseCase(this) { apkBtnStatusViewModel } }

    /**
     * The observer gets viewModel.updateBtnStatus as its callback.
     */
    private val observeUloadUseCase: ObserveUloadUseCase by lazy { ObserveUloadUseCase(this, viewModel::updateBtnStatus) }

    /**
     * Built once on first use and reused by every showDeleteDialog call; its lambda calls
     * viewModel.delete.
     */
    private val recordDeleteDialog by lazy { RecordDeleteDialog(this, false) { viewModel.delete() } }

    override fun showDeleteDialog() {
        recordDeleteDialog.showPopupWindow()
    }

    override fun EpoxyController.buildItemModel(uiState: ManageUploadRecordUSList, item: ListItem<UloadGroupInfo>) {
        val editMode = uiState.isEditMode
        // Selection is kept by package name, so items sharing a package name are checked together.
        val isSelected = uiState.selectPkgNameList.contains(item.data.pkgName)
        val instState = item.status
        // Running, failed and paused uploads show the progress row; finished ones show the complete row
        if (instState is ApkBtnStatus.Removing.RemoveWorking || instState is ApkBtnStatus.Removing.RemoveFailed || instState is ApkBtnStatus.Removing.RemovePaused) {
            add(RecordProgressModel().apply {
                id(item.data.uniqueId)
                editMode(editMode)
                checked(isSelected)
                uploadGroupInfo(item.data)
                showStatus(item.status)

                clickListener { model, parentView, clickView, position ->
                    val data: UloadGroupInfo = model.uploadGroupInfo
                    // In edit mode a tap passes the package name to removePackage; otherwise the
                    // row's shown status goes to the click use case.
                    if (model.editMode){
                        viewModel.removePackage(data.pkgName.value)
                    }else{
                        apkBtnStatusClickUseCase.updateButtonStatus(model.showStatus)
                    }
                }

                bindListener { model, _, _ ->
                    val data: UloadGroupInfo = model.uploadGroupInfo
                    // Observation starts on bind with package name, version code, sha256 and the
                    // tag progress; unbind removes it with the same name and tag, so recycled rows
                    // stop observing.
                    observeUloadUseCase.observe(data.pkgName.value, data.versionCode, data.sha256, "progress")
                }

                unbindListener { model, _ ->
                    val data: UloadGroupInfo = model.uploadGroupInfo
                    observeUloadUseCase.remove(data.pkgName.value, "progress")
                }
            })
        }else if (instState is ApkBtnStatus.Opening.Launch || instState is ApkBtnStatus.Opening.Detail || instState == ApkBtnStatus.Removing.RemoveDone){
            add(RecordCompleteModel().apply {
                id(item.data.uniqueId)
                setEditMode(editMode)
                setChecked(isSelected)
                setUploadInfo(item.data)
                setShowStatus(item.status)

                setClickListener { model, _, _, _ ->
                    val uploadInfo: UloadGroupInfo = model.uploadInfo
                    // Outside edit mode a tap on the complete row does nothing; the separate
                    // button below deletes in either mode.
                    if (model.isEditMode){
                        viewModel.removePackage(uploadInfo.pkgName.value)
                    }
                }

                setBtnClickListener { model, _, _, _ ->
                    viewModel.deletePackage(model.uploadInfo.pkgName.value)
                }

                setBoundListener { model, _, _ ->
                    val uploadInfo: UloadGroupInfo = model.uploadInfo
                    // The tag complete keeps this row's observation and removal apart from a
                    // progress row for the same package.
                    observeUloadUseCase.observe(uploadInfo.pkgName.value, uploadInfo.versionCode, uploadInfo.sha256, "complete")
                }

                setUnboundListener { model, _ ->
                    val uploadInfo: UloadGroupInfo = model.uploadInfo
                    observeUloadUseCase.remove(uploadInfo.pkgName.value, "complete")
                }
            })
        }
    }
}
